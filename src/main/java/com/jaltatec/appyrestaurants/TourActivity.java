/*
 * Shows a swipeable intro with one image slide per welcome image held by the shared
 * PojoInfoResponse, plus a row of dots that marks the current slide. The custom indicator inflates
 * its container in newInstance, fills it with one dot per slide in initialize, and swaps dot
 * drawables in selectPosition, so newInstance has to run before initialize. Skip and Done close
 * the activity, while Back and Next add nothing of their own.
 */
package com.jaltatec.appyrestaurants;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.github.paolorotolo.appintro.IndicatorController;
import com.zenretro.tipptopp.R;
import com.jaltatec.appyrestaurants.fragments.ImageFragmentImage;
import com.jaltatec.appyrestaurants.model.PojoInfoResponse;

public class TourActivity extends AppIntroTour {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Add Views And Fragments
        int n = PojoInfoResponse.getInstance().getData().getWelcomeimages().length;
        for (int i = 0; i < n; i++) {
            addSlide(ImageFragmentImage.newInstance(PojoInfoResponse.getInstance().getData().getWelcomeimages()[i]));
        }

        showStatusBar(false);
        setVibrate(true);
        setVibrateIntensity(30);
        //Set Fade Animation
        setFadeAnimation();

        //Set Zoom Animation
        setZoomAnimation();

        //Set Flow Animation
        setFlowAnimation();

        //Set Slide Over Animation
        setSlideOverAnimation();

        //Set Depth Animation
        setDepthAnimation();

        //Here is the custom Indicator
        setCustomIndicator(new IndicatorController() {

            ImageView[] dots;

            private static final int FIRST_PAGE_NUM = 0;
            private LinearLayout mLinearLayout;
            private int mSlideCount;


            @Override
            public View newInstance(@NonNull Context context) {
                // Kept in a field because initialize adds the dots into this same layout.
                mLinearLayout = (LinearLayout) View.inflate(context, R.layout.custom_indicator, null);
                return mLinearLayout;
            }

            @Override
            public void initialize(int slideCount) {
                mSlideCount = slideCount;
                dots = new ImageView[mSlideCount];
                for (int i = 0; i < mSlideCount; i++) {

                    dots[i] = new ImageView(getApplicationContext());
                    dots[i].setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Margins are in pixels, leaving 4 px on each side of every dot.
                    params.setMargins(4, 0, 4, 0);

                    mLinearLayout.addView(dots[i], params);

                }
                // The tour opens on the first slide, so dot 0 is marked before any selectPosition
                // call.
                dots[FIRST_PAGE_NUM].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));
            }

            @Override
            public void selectPosition(int index) {
                // Every dot is reset first so only the dot at index stays selected; for index 2 of
                // 4, dots 0, 1 and 3 show the unselected drawable.
                for (int i = 0; i < mSlideCount; i++) {
                    dots[i].setImageDrawable(getResources().getDrawable(R.drawable.nonselecteditem_dot));
                }
                dots[index].setImageDrawable(getResources().getDrawable(R.drawable.selecteditem_dot));
            }

            // Left empty because the dots use fixed drawables, so colour calls have no effect.
            @Override
            public void setSelectedIndicatorColor(int color) {

            }

            @Override
            public void setUnselectedIndicatorColor(int color) {

            }
        });
    }


    @Override
    public void onSkipPressed() {
        super.onSkipPressed();
        finish();
    }


    /**
     * Overridden without calling super, so the back key does nothing while the tour is shown.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onNextPressed() {
    }

    @Override
    public void onDonePressed() {
        finish();
    }

    @Override
    public void onSlideChanged() {

    }
}
