/*
 * Binds the profile fragment's views. inject first lets the base fragment bind its own views. It
 * then looks up each required view by id, casts it into the matching field, and sends the update
 * button's clicks to onUpdateBtnClicked. reset clears the same fields after the base reset, so the
 * fragment keeps no view references.
 */
package com.jaltatec.appyrestaurants.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.zenretro.tipptopp.R;

public class UserProfileFragment$$ViewInjector {
    /**
     * findRequiredView fails when an id is missing from the layout and names the field in its
     * message, so a renamed or removed view stops binding at once instead of leaving a null field.
     */
    public static void inject(ButterKnife.Finder finder, final UserProfileFragment target, Object source) {
        BaseFragment$$ViewInjector.inject(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.ageGroup, "field 'ageGroup'");
        target.ageGroup = (EditText) view;
        view = finder.findRequiredView(source, R.id.location, "field 'salonLocation'");
        target.salonLocation = (EditText) view;
        view = finder.findRequiredView(source, R.id.postCode, "field 'postCode'");
        target.postCode = (EditText) view;
        // The update button is both stored as a field and wired to onUpdateBtnClicked.
        view = finder.findRequiredView(source, R.id.buttonUpdate, "field 'buttonUpdates' and method 'onUpdateBtnClicked'");
        target.buttonUpdates = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View p0
                    ) {
                        target.onUpdateBtnClicked();
                    }
                });
    }
    public static void reset(UserProfileFragment target) {
        BaseFragment$$ViewInjector.reset(target);
        target.ageGroup = null;
        target.salonLocation = null;
        target.postCode = null;
        target.buttonUpdates = null;
    }
}
