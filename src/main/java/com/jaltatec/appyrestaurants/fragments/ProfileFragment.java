/*
 * Shows and edits a user's profile in three tabs: general data (age group, salon location,
 * postcode), hair questions and beauty questions. The profile field holds the open tab;
 * showUserTab, showHairTab and showBeautyTab switch panels and call dataput, which fills fields
 * and choice state from Preferences and then disables the update button. Tapping a field opens a
 * single-choice dialog over a QuestionData list or a multi-choice dialog over a shared boolean
 * array. One TextWatcher re-enables the update button whenever any field has text, and tab
 * switching is refused while the button is enabled. onUpdateBtnClicked sends the open tab's values
 * through getAPI(), and the matching callback saves them to Preferences on success.
 */
package com.jaltatec.appyrestaurants.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.zenretro.tipptopp.R;
import com.jaltatec.appyrestaurants.MainActivity;
import com.jaltatec.appyrestaurants.db.DBAdapter;
import com.jaltatec.appyrestaurants.dialogs.RestaurantsDialogFragment;
import com.jaltatec.appyrestaurants.model.PojoInfoResponse;
import com.jaltatec.appyrestaurants.model.PojoUpdateResponse;
import com.jaltatec.appyrestaurants.model.QuestionData;
import com.jaltatec.appyrestaurants.model.Restaurant;
import com.jaltatec.appyrestaurants.preferences.Preferences;
import com.jaltatec.appyrestaurants.utils.DialogUtils;
import com.jaltatec.appyrestaurants.utils.InputUtils;
import com.jaltatec.appyrestaurants.utils.PhoneUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ProfileFragment extends BaseFragment {

    /**
     * These fields are null until onCreateView calls ButterKnife.inject, and
     * ProfileFragment$$ViewInjector.reset clears them again.
     */
    @InjectView(R.id.ageGroup)
    EditText ageGroup;

    @InjectView(R.id.location)
    EditText salonLocation;

    @InjectView(R.id.postCode)
    EditText postCode;

    @InjectView(R.id.buttonUpdate)
    Button buttonUpdates;

    @InjectView(R.id.user)
    TextView mUser;

    @InjectView(R.id.hair)
    TextView mHair;

    @InjectView(R.id.beauty)
    TextView mBeauty;

    /**
     * user, beauty and hair are the content panels that the show*Tab methods make visible one at a
     * time.
     */
    @InjectView(R.id.userlayout)
    View user;

    @InjectView(R.id.beautylayout)
    View beauty;

    @InjectView(R.id.hairlayout)
    View hair;


    @InjectView(R.id.hairOne)
    EditText hairOne;

    @InjectView(R.id.hairtwo)
    EditText hairTwo;


    @InjectView(R.id.hairthree)
    EditText hairThree;

    @InjectView(R.id.hairfour)
    EditText hairFour;


    @InjectView(R.id.hairfive)
    EditText hairFive;

    @InjectView(R.id.hairsix)
    EditText hairSix;


    @InjectView(R.id.beautyone)
    EditText beautyOne;

    @InjectView(R.id.beautytwo)
    EditText beautyTwo;

    @InjectView(R.id.beautythree)
    EditText beautyThree;

    @InjectView(R.id.beautyfour)
    EditText beautyFour;

    @InjectView(R.id.beautyfive)
    EditText beautyFive;

    @InjectView(R.id.beautysix)
    EditText beautySix;

    @InjectView(R.id.beautyseven)
    EditText beautySeven;

    @InjectView(R.id.beautyeight)
    EditText beautyEight;

    /**
     * These containers are shown or hidden by setSegment according to the saved service type.
     */
    @InjectView(R.id.beauty_layout)
    LinearLayout beautyLayout;

    @InjectView(R.id.hair_layout)
    LinearLayout hairLayout;

    @InjectView(R.id.user_layout)
    LinearLayout userLayout;

    @InjectView(R.id.hair_line)
    LinearLayout hairLine;


    /**
     * The selected tab. showUserTab(), showHairTab() and showBeautyTab() set it, and dataput and
     * the update button branch on it.
     */
    String profile = "All";
    /**
     * Trimmed field texts. toggleUpdateBtnAvailability refreshes all of them on every text change,
     * and onUpdateBtnClicked refreshes only the open tab's set before sending it.
     */
    public String age;
    public String post;
    public String salon;
    public String hairone;
    public String hairtwo;
    public String hairthree;
    public String hairfour;
    public String hairfive;
    public String hairsix;

    public String beautyone;
    public String beautytwo;
    public String beautythree;
    public String beautyfour;
    public String beautyfive;
    public String beautysix;
    public String beautyseven;
    public String beautyeight;



    /**
     * Static, so every instance shares them. getLocationFromEmail, dataput and the restaurant
     * picker overwrite location, and onUpdateBtnClicked and getEmailFromLocation overwrite
     * locationEmail.
     */
    public static String location,locationEmail;

    /**
     * Captured in onCreateView so setSegment can read Preferences.
     */
    Activity thisActivity;
    int checkvalueThree =-1,beautyvalueFour,beautyvalueFive,beautyvalueSix,beautyvalueSeven,beautyvalueTwo,beautyvalueThree,beautyValueOne,beautyvalueEight=-1;
    int checkvalueTwo,checkValueOne;
    /**
     * Checked flags for the three multi-choice dialogs: ischeck for hairTwo, ischeckTwo for
     * hairFour and ischeckThree for hairSix. Dialog taps write straight into them, so a tick
     * survives between openings. getValue loops over a flag array's length, so each string array
     * must have at least as many entries as its flag array.
     */
    final boolean [] ischeck={false,false,false,false,false,false};
    final boolean [] ischeckTwo={false,false,false,false,false,false,false};
    final boolean [] ischeckThree={false,false,false,false,false,false,false,false,false};

    /**
     * Option lists for the single-choice dialogs. hairOneList comes from R.array.hairOne and
     * serves hairOne. hairTwoList comes from R.array.hairThree and serves hairThree. hairThreeList
     * comes from R.array.hairFive and serves hairFive. Each beauty list and ageGroupList come from
     * the array of the same name.
     */
    final ArrayList<QuestionData> hairOneList=new ArrayList<QuestionData>();
    final ArrayList<QuestionData> hairTwoList=new ArrayList<QuestionData>();
    final ArrayList<QuestionData> hairThreeList=new ArrayList<QuestionData>();

    final ArrayList<QuestionData> beautyOneList=new ArrayList<QuestionData>();
    final ArrayList<QuestionData> beautyTwoList=new ArrayList<QuestionData>();
    final ArrayList<QuestionData> beautyThreeList=new ArrayList<QuestionData>();
    final ArrayList<QuestionData> beautyFourList=new ArrayList<QuestionData>();
    final ArrayList<QuestionData> beautyFiveList=new ArrayList<QuestionData>();
    final ArrayList<QuestionData> beautySixList=new ArrayList<QuestionData>();
    final ArrayList<QuestionData> beautySevenList=new ArrayList<QuestionData>();
    final ArrayList<QuestionData> beautyEightList=new ArrayList<QuestionData>();

    final ArrayList<QuestionData> ageGroupList=new ArrayList<QuestionData>();

    ListViewAdapter listViewAdapter=null;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.myprofileview, container, false);
        // This must run before any bound field is touched, since setSegment and showUserTab below
        // read those views.
        ButterKnife.inject(this, view);
        thisActivity = getActivity();
        // setSegment uses thisActivity, so it has to follow the assignment above.
        setSegment();
        // showUserTab() runs before setArrayList, so its dataput sees empty lists and setData marks
        // nothing. onActivityCreated calls dataput again once the lists are filled.
        showUserTab();
        setArrayList();
        return view;
    }

    /**
     * Fills every single-choice list from its string array, with nothing selected. A later dataput
     * then marks the saved answers.
     */
    private void setArrayList()
    {
     generateQuestionListFromArray(hairOneList, R.array.hairOne);
     generateQuestionListFromArray(hairTwoList, R.array.hairThree);
     generateQuestionListFromArray(hairThreeList, R.array.hairFive);

     generateQuestionListFromArray(beautyOneList, R.array.beautyOne);
     generateQuestionListFromArray(beautyTwoList, R.array.beautyTwo);
     generateQuestionListFromArray(beautyThreeList, R.array.beautyThree);
     generateQuestionListFromArray(beautyFourList, R.array.beautyFour);
     generateQuestionListFromArray(beautyFiveList, R.array.beautyFive);
     generateQuestionListFromArray(beautySixList, R.array.beautySix);
     generateQuestionListFromArray(beautySevenList, R.array.beautySeven);
     generateQuestionListFromArray(beautyEightList, R.array.beautyEight);

     generateQuestionListFromArray(ageGroupList, R.array.ageGroup);
    }


    /**
     * Rebuilds data from a string array, using each entry's index as its position. For example,
     * {"A","B"} gives (0,"A",false) and (1,"B",false). The list is cleared first, so a second call
     * (for example when the view is recreated) replaces entries instead of appending duplicates.
     */
    private void generateQuestionListFromArray(ArrayList<QuestionData> data, int arrayID) {
        data.clear();
        String[] questions = getActivity().getResources().getStringArray(arrayID);
        int pos = 0;
        for (String question : questions) {
            data.add(new QuestionData(pos, question, false));
            pos++;
        }
    }

    /**
     * Tests the saved service type in the order beauty, hair, both, and the first substring match
     * wins. "both" contains neither "beauty" nor "hair", so it reaches the third branch, while a
     * value such as "hair and beauty" would take the beauty branch. When nothing matches, the
     * layout's own visibility is left as it is. hairLine is shown only in the "both" branch.
     */
    private void setSegment() {
        if (Preferences.getServiceDelivered(thisActivity).contains("beauty")) {
            beautyLayout.setVisibility(View.VISIBLE);
            hairLayout.setVisibility(View.GONE);
            userLayout.setVisibility(View.VISIBLE);
            hairLine.setVisibility(View.GONE);
        } else if (Preferences.getServiceDelivered(thisActivity).contains("hair")) {
            beautyLayout.setVisibility(View.GONE);
            hairLayout.setVisibility(View.VISIBLE);
            userLayout.setVisibility(View.VISIBLE);
            hairLine.setVisibility(View.GONE);

        }else if(Preferences.getServiceDelivered(thisActivity).contains("both")) {

            beautyLayout.setVisibility(View.VISIBLE);
            hairLayout.setVisibility(View.VISIBLE);
            userLayout.setVisibility(View.VISIBLE);
            hairLine.setVisibility(View.VISIBLE);
        }
    }




    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setScreenTitle(R.string.my_profile);
        setScreenLogo();
        // Watchers are attached before dataput, and dataput's closing setEnabled(false) overrides
        // the enabling they trigger while it fills the fields.
        textWatch();
        // profile is "All" at this point (showUserTab set it), so this reloads the user tab now
        // that the option lists exist and setData can mark the saved age group.
        dataput(profile);
        ageGroup.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                InputUtils.hideSoftKeyboard(getActivity());
                // The chosen entry's text replaces the field text, with no " yrs" suffix added.
                singleChoice(ageGroupList,ageGroup);
            }
        });

        salonLocation.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // When findLocationArray reports exactly one location, the first entry of
                // getLocations() is filled in directly. Otherwise a picker opens and reports the
                // choice through mRestaurantPickerHandler.
                if(PojoInfoResponse.getInstance().getData().findLocationArray().length==1) {
                    salonLocation.setText(PojoInfoResponse.getInstance().getData().getLocations().get(0).getName());


                }
                else {
                    InputUtils.hideSoftKeyboard(getActivity());
                    RestaurantsDialogFragment dlg = RestaurantsDialogFragment.create(RestaurantsDialogFragment.DialogType.ORDINARY, null, mRestaurantPickerHandler);
                    // The child fragment manager ties the picker to this fragment's lifecycle, not
                    // the activity's.
                    dlg.show(getChildFragmentManager(), RestaurantsDialogFragment.class.getSimpleName());
                }
            }
        });

        // The three tab headers share this rule. While the update button is enabled (any field
        // gained text since the last dataput or the last successful save), a notice is shown
        // instead of switching tabs. The button turns off again only in dataput or in a save
        // callback's OK handler.
        mUser.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (buttonUpdates.isEnabled()) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
                    alertDialog.setMessage(R.string.update_not_allow);
                    alertDialog.setNeutralButton(R.string.okay, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    Dialog dialog = alertDialog.create();
                    dialog.show();
                    // A transparent window background lets only the dialog's own content draw over
                    // the screen.
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                } else {
                    showUserTab();
                }
            }
        });
         mHair.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (buttonUpdates.isEnabled()) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
                    alertDialog.setMessage(R.string.update_not_allow);
                    alertDialog.setNeutralButton(R.string.okay, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    Dialog dialog = alertDialog.create();
                    dialog.show();
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                } else {
                    showHairTab();
                }
            }
        });



        mBeauty.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (buttonUpdates.isEnabled()) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
                    alertDialog.setMessage(R.string.update_not_allow);
                    alertDialog.setNeutralButton(R.string.okay, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    Dialog dialog = alertDialog.create();
                    dialog.show();
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                } else {
                    showBeautyTab();
                }
            }
        });


        // hairOne, hairThree and hairFive open single-choice dialogs. hairTwo, hairFour and
        // hairSix open multi-choice dialogs selected by the keys "multiOne", "multiTwo" and
        // "multiThree".
        hairOne.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                    InputUtils.hideSoftKeyboard(getActivity());
                    singleChoice(hairOneList,hairOne);
            }
        });

        hairTwo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                    InputUtils.hideSoftKeyboard(getActivity());
                    multiChoice(R.array.hairTwo,hairTwo,"multiOne");
            }
        });


        // With focus disabled, a single tap reaches the click listener instead of first moving
        // focus into the field and opening the keyboard.
        hairThree.setFocusable(false);
        hairThree.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                    InputUtils.hideSoftKeyboard(getActivity());
                    singleChoice(hairTwoList,hairThree);


            }
        });

        hairFour.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                    InputUtils.hideSoftKeyboard(getActivity());
                    multiChoice(R.array.hairFour,hairFour,"multiTwo");
            }
        });


        hairFive.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                    InputUtils.hideSoftKeyboard(getActivity());
                    singleChoice(hairThreeList,hairFive);
            }
        });

        hairSix.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                    InputUtils.hideSoftKeyboard(getActivity());
                    multiChoice(R.array.hairSix,hairSix,"multiThree");
            }
        });

        beautyOne.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

            InputUtils.hideSoftKeyboard(getActivity());
                singleChoice(beautyOneList,beautyOne);
            }
        });


        beautyTwo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

            InputUtils.hideSoftKeyboard(getActivity());
                singleChoice(beautyTwoList,beautyTwo);
            }
        });

        beautyThree.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                InputUtils.hideSoftKeyboard(getActivity());
                singleChoice(beautyThreeList,beautyThree);
            }
        });

        beautyFour.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

            InputUtils.hideSoftKeyboard(getActivity());
                singleChoice(beautyFourList,beautyFour);
            }
        });

        beautyFive.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

            InputUtils.hideSoftKeyboard(getActivity());
                singleChoice(beautyFiveList,beautyFive);
            }
        });

        beautySix.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

            InputUtils.hideSoftKeyboard(getActivity());
                singleChoice(beautySixList,beautySix);
            }
        });

        beautySeven.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

            InputUtils.hideSoftKeyboard(getActivity());
                singleChoice(beautySevenList,beautySeven);
            }
        });

        beautyEight.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

            InputUtils.hideSoftKeyboard(getActivity());

              singleChoice(beautyEightList,beautyEight);
            }
        });

    }

    /**
     * Shows arrayValues through a ListViewAdapter and edits the QuestionData states in place. The
     * selection therefore carries over to the next opening and is visible to setData's marks.
     * Closing the dialog without OK keeps the changed states but leaves field unchanged.
     */
    private void singleChoice(ArrayList<QuestionData> arrayValues, final EditText field) {
        final ListViewAdapter listViewAdapter = new ListViewAdapter(getActivity(), R.layout.list,arrayValues);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
        alertDialog.setTitle(getString(R.string.singlechoice))
                .setSingleChoiceItems(listViewAdapter, -1, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int selectIndex)
                    {

                        // Tapping a row flips that row and clears all others. With rows A, B, C:
                        // tapping B gives B alone selected, and tapping B again gives no
                        // selection.
                        int pos=0;
                        for (QuestionData question : arrayValues) {
                            if(pos == selectIndex) {
                                question.setState(!question.getState());
                            } else {
                                question.setState(false);
                            }
                            pos++;
                        }
                        // The adapter is refreshed so the changed states appear at once.
                        listViewAdapter.notifyDataSetChanged();
                    }
                })
                .setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The field is cleared first, so with no row selected it ends empty. If
                        // more than one row is selected, the last one in list order wins.
                        field.setText("");
                        for (QuestionData question : arrayValues) {
                            if (question.getState()) {
                                field.setText(question.getData());
                            }
                        }
                    }
                });
        Dialog dialog = alertDialog.create();
        dialog.show();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    // The result of getValue ends with ", ", which is cut off before it is shown.
    private void multiChoice(int array ,final EditText editText,String checkString){

        // The three branches differ only in the flag array they edit. Any other key shows no
        // dialog.
        if(checkString.equals("multiOne")) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
            final CharSequence[] check = getActivity().getResources().getStringArray(array);
            alertDialog.setTitle(getString(R.string.multiplechoice))
                    .setMultiChoiceItems(check, ischeck, new DialogInterface.OnMultiChoiceClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i, boolean selectedValue) {
                            // The flag changes as soon as the row is tapped, not only on OK.
                            ischeck[i] = selectedValue;

                        }
                    })
                    .setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            // Example: options {"A","B","C"} with flags {true,false,true} give "A,
                            // C, ", and the substring leaves "A, C".
                            String result = getValue(check, ischeck);
                            if (result != null && result.length() > 0)
                                editText.setText(result.substring(0, result.length() - 2));
                            else {
                                editText.setText("");
                                dialog.dismiss();
                            }
                        }

                    });
            Dialog dialog = alertDialog.create();
            dialog.show();
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        else if(checkString.equals("multiTwo")) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
            final CharSequence[] check = getActivity().getResources().getStringArray(array);
            alertDialog.setTitle(getString(R.string.multiplechoice))
                    .setMultiChoiceItems(check, ischeckTwo, new DialogInterface.OnMultiChoiceClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i, boolean selectedValue) {
                            ischeckTwo[i] = selectedValue;

                        }
                    })

                    .setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            String result = getValue(check, ischeckTwo);
                            if (result != null && result.length() > 0)
                                editText.setText(result.substring(0, result.length() - 2));
                            else {
                                editText.setText("");
                                dialog.dismiss();
                            }
                        }

                    });
            Dialog dialog = alertDialog.create();
            dialog.show();
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        else if(checkString.equals("multiThree")) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity(), android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
            final CharSequence[] check = getActivity().getResources().getStringArray(array);
            alertDialog.setTitle(getString(R.string.multiplechoice))
                    .setMultiChoiceItems(check, ischeckThree, new DialogInterface.OnMultiChoiceClickListener() {
                        public void onClick(DialogInterface dialogInterface, int i, boolean selectedValue) {
                            ischeckThree[i] = selectedValue;

                        }
                    })

                    .setPositiveButton(getString(R.string.okay), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            String result = getValue(check, ischeckThree);
                            if (result != null && result.length() > 0)
                                editText.setText(result.substring(0, result.length() - 2));
                            else
                            {
                                editText.setText("");
                                dialog.dismiss();
                            }
                        }

                    });
            Dialog dialog = alertDialog.create();
            dialog.show();
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }


    /**
     * Joins the checked options in array order, each followed by ", ", and returns "" when no flag
     * is set. The loop is bounded by the flag array's length and indexes check with the same
     * index.
     */
    private String getValue(CharSequence[] check, boolean[] ischeck){

        StringBuilder builder = new StringBuilder();

        for (int index = 0; index < ischeck.length; index++) {
            if (ischeck[index] == true) {
                builder.append(check[index].toString() + ", ");
            }
        }
        return builder.toString();
    }

    /**
     * Copies every field's trimmed text into the public string fields, then enables the update
     * button if at least one of them is non-empty. For example, if all fields are empty or only
     * spaces, the button is disabled, and typing "1" into postCode enables it.
     */
    private void toggleUpdateBtnAvailability() {

        age = ageGroup.getText().toString().trim();
        post = postCode.getText().toString().trim();
        salon=salonLocation.getText().toString().trim();
        hairone=hairOne.getText().toString().trim();
        hairtwo=hairTwo.getText().toString().trim();
        hairthree=hairThree.getText().toString().trim();
        hairfour=hairFour.getText().toString().trim();
        hairfive=hairFive.getText().toString().trim();
        hairsix=hairSix.getText().toString().trim();
        beautyone=beautyOne.getText().toString().trim();
        beautytwo=beautyTwo.getText().toString().trim();
        beautythree=beautyThree.getText().toString().trim();
        beautyfour=beautyFour.getText().toString().trim();
        beautyfive=beautyFive.getText().toString().trim();
        beautysix=beautySix.getText().toString().trim();
        beautyseven=beautySeven.getText().toString().trim();
        beautyeight=beautyEight.getText().toString().trim();
        buttonUpdates.setEnabled(!TextUtils.isEmpty(age) || !TextUtils.isEmpty(post)||!TextUtils.isEmpty(salon)||!TextUtils.isEmpty(hairone)||!TextUtils.isEmpty(hairtwo)||!TextUtils.isEmpty(hairthree)||!TextUtils.isEmpty(hairfour)||!TextUtils.isEmpty(hairfive)||!TextUtils.isEmpty(hairsix)||!TextUtils.isEmpty(beautyone)||!TextUtils.isEmpty(beautytwo)||!TextUtils.isEmpty(beautythree)||!TextUtils.isEmpty(beautyfour)||!TextUtils.isEmpty(beautyfive)||!TextUtils.isEmpty(beautysix)||!TextUtils.isEmpty(beautyseven)||!TextUtils.isEmpty(beautyeight));

    }

    /**
     * One shared instance is attached to all seventeen fields. Only afterTextChanged acts, so any
     * edit, including a setText from code, re-evaluates the button.
     */
    private TextWatcher mUserDataTextWatcher = new TextWatcher() {
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        public void afterTextChanged(Editable s) {
            toggleUpdateBtnAvailability();
        }
    };


    private void textWatch() {
        ageGroup.addTextChangedListener(mUserDataTextWatcher);
        postCode.addTextChangedListener(mUserDataTextWatcher);
        salonLocation.addTextChangedListener(mUserDataTextWatcher);
        hairOne.addTextChangedListener(mUserDataTextWatcher);
        hairTwo.addTextChangedListener(mUserDataTextWatcher);
        hairThree.addTextChangedListener(mUserDataTextWatcher);
        hairFour.addTextChangedListener(mUserDataTextWatcher);
        hairFive.addTextChangedListener(mUserDataTextWatcher);
        hairSix.addTextChangedListener(mUserDataTextWatcher);
        beautyOne.addTextChangedListener(mUserDataTextWatcher);
        beautyTwo.addTextChangedListener(mUserDataTextWatcher);
        beautyThree.addTextChangedListener(mUserDataTextWatcher);
        beautyFour.addTextChangedListener(mUserDataTextWatcher);
        beautyFive.addTextChangedListener(mUserDataTextWatcher);
        beautySix.addTextChangedListener(mUserDataTextWatcher);
        beautySeven.addTextChangedListener(mUserDataTextWatcher);
        beautyEight.addTextChangedListener(mUserDataTextWatcher);

    }



    /**
     * Loads the saved values for one tab into its fields and choice state. Each branch ends by
     * disabling the update button and enabling the three tab headers, and a profile other than
     * "All", "hair" or "beauty" changes nothing.
     */
    private void dataput(String profile) {
        if (profile.equals("All")) {

            String locationCheck=Preferences.getUserlocationMail(getActivity().getApplicationContext());
            String age_group ;
            Preferences.getUserLocationName(getActivity().getApplicationContext());
            Log.d("check location","" + locationCheck);
            // These log calls run getLocationFromEmail, which reads the database and, on a match,
            // overwrites the static location.
            Log.d("check locationEmail","" + locationEmail);
            Log.d("check locationEmail123 ","" + getLocationFromEmail(locationEmail));
            Log.d("check lionlocationCheck","" + getLocationFromEmail(locationCheck));
            // For example, a saved "25" is shown as "25 yrs", and onUpdateBtnClicked strips the
            // suffix again. An empty saved value leaves the field empty.
            if(Preferences.getUserAgeGroup(getActivity().getApplicationContext()).isEmpty()){
                age_group = "";
            }else{
                age_group =  Preferences.getUserAgeGroup(getActivity().getApplicationContext()) + " yrs";
            }

            ageGroup.setText(age_group);
            setData(age_group, ageGroupList);
            postCode.setText(Preferences.getUserpostalCode(getActivity().getApplicationContext()));
            Log.d("check === location","" + Preferences.getUserlocationKey(getActivity().getApplicationContext()));

            // findLocationNameByEmail's result goes into the static location. The field then shows
            // the saved location name whether or not that lookup found anything.
            if(Preferences.getUserLocationName(getActivity())!=null){
                   PojoInfoResponse.getInstance().getData().findLocationNameByEmail(locationEmail);
                 location=PojoInfoResponse.getInstance().getData().findLocationNameByEmail(locationEmail);
                if(location!=null){
                    salonLocation.setText(Preferences.getUserLocationName(getActivity()));
                }
                else {
                    salonLocation.setText(Preferences.getUserLocationName(getActivity()));
                }
            }else{
                salonLocation.setText("");
            }
            // This has to stay after the setText calls above, because each of them fires the
            // watcher, and the watcher would enable the button again.
            buttonUpdates.setEnabled(false);
            mUser.setEnabled(true);
            mBeauty.setEnabled(true);
            mHair.setEnabled(true);

        } else if (profile.equals("hair")) {

            // The saved multi-choice text is split on ", ", the same separator getValue writes.
            // Each hairTwo option equal to a part gets its flag set, so "X, Y" ticks options X and
            // Y. Flags are only set to true here; ticks already present stay.
            String checkTwo = Preferences.getHairTwo(getActivity().getApplicationContext());
            String[] checkTwostring = checkTwo.split(", ");

            final CharSequence[] hairtwo = getActivity().getResources().getStringArray(R.array.hairTwo);
            for (int i = 0; i < hairtwo.length; i++) {
                for (int j = 0; j < checkTwostring.length; j++) {
                    if (hairtwo[i].equals(checkTwostring[j])) {
                        ischeck[i] = true;
                    }
                }
            }


            String checkFour = Preferences.getHairFour(getActivity().getApplicationContext());
            String[] checkFourstring = checkFour.split(", ");
            final CharSequence[] hairfour =getActivity().getResources().getStringArray(R.array.hairFour);

            for (int i = 0; i < hairfour.length; i++) {
                for (int j = 0; j < checkFourstring.length; j++) {
                    if (hairfour[i].equals(checkFourstring[j])) {
                        ischeckTwo[i] = true;
                    }
                }
            }
            String checkSix = Preferences.getHairSix(getActivity().getApplicationContext());
            String[] checkSixstring = checkSix.split(", ");
            final CharSequence[] hairsix =getActivity().getResources().getStringArray(R.array.hairSix);

            for (int i = 0; i < hairsix.length; i++) {
                for (int j = 0; j < checkSixstring.length; j++) {
                    if (hairsix[i].equals(checkSixstring[j])) {
                        ischeckThree[i] = true;
                    }
                }

            }

            // The single-choice answers go through setData so their dialogs open with the saved
            // entry selected.
            String radioOne = Preferences.getHairOne(getActivity().getApplicationContext()) ;
            setData(radioOne, hairOneList);
            String radioThree = Preferences.getHairThree(getActivity().getApplicationContext());
            setData(radioThree, hairTwoList);
            String radioFive = Preferences.getHairFive(getActivity().getApplicationContext());
            setData(radioFive, hairThreeList);

            // The multi-choice fields show the saved text exactly as stored, in the "A, B" form
            // that multiChoice writes.
            hairOne.setText(radioOne);
            hairTwo.setText(checkTwo);
           hairThree.setText(radioThree);
           hairFour.setText(checkFour);
          hairFive.setText(radioFive);
         hairSix.setText(checkSix);
            buttonUpdates.setEnabled(false);
            mUser.setEnabled(true);
            mBeauty.setEnabled(true);
            mHair.setEnabled(true);



        } else if (profile.equals("beauty")) {

            String beautyRadioOne = Preferences.getBeautyOne(getActivity().getApplicationContext());
            setData(beautyRadioOne, beautyOneList);
            String beautyRadioTwo = Preferences.getBeautyTwo(getActivity().getApplicationContext());
            setData(beautyRadioTwo, beautyTwoList);
            String beautyRadioThree = Preferences.getBeautyThree(getActivity().getApplicationContext());
            setData(beautyRadioThree, beautyThreeList);
            String beautyRadioFour = Preferences.getBeautyFour(getActivity().getApplicationContext());
            setData(beautyRadioFour, beautyFourList);
            String beautyRadioFive = Preferences.getBeautyFive(getActivity().getApplicationContext());
            setData(beautyRadioFive, beautyFiveList);
            String beautyRadioSix = Preferences.getBeautySix(getActivity().getApplicationContext());
            setData(beautyRadioSix, beautySixList);
            String beautyRadioSeven = Preferences.getBeautySeven(getActivity().getApplicationContext());
            setData(beautyRadioSeven, beautySevenList);
            String beautyRadioEight = Preferences.getBeautyEight(getActivity().getApplicationContext());
            setData(beautyRadioEight, beautyEightList);

           beautyOne.setText(beautyRadioOne);
           beautyTwo.setText( beautyRadioTwo);
           beautyThree.setText(beautyRadioThree);
          beautyFour.setText( beautyRadioFour);
            beautyFive.setText(beautyRadioFive);
            beautySix.setText(beautyRadioSix);
            beautySeven.setText(beautyRadioSeven);
           beautyEight.setText(beautyRadioEight);
            buttonUpdates.setEnabled(false);
            mUser.setEnabled(true);
            mBeauty.setEnabled(true);
            mHair.setEnabled(true);

        }
    }

    // Marks the entry that matches the saved value as selected.
    private void setData(String preferValue, ArrayList<QuestionData> arrayLists) {
        int pos = 0;
        for (QuestionData question : arrayLists) {
            if (question.getData().equals(preferValue)) {
                arrayLists.set(pos, new QuestionData(question.getPosition(),question.getData(), true));
            }
            pos++;
        }
    }


    /**
     * Sends only the open tab's fields. All three branches use the backend app name and the saved
     * e-mail, and when offline they show a toast and send nothing.
     */
    @OnClick(R.id.buttonUpdate)
    void onUpdateBtnClicked() {
        InputUtils.hideSoftKeyboard(getActivity());
        String app = getString(R.string.backend_app_name);
        String email = Preferences.getUserEmail(getActivity().getApplicationContext()).trim();
        if (profile.equals("All")) {
            if (isOnline()) {
                String gender = Preferences.getUserGender(getActivity().getApplicationContext()).trim();
                // Keeps the text before the first space: "25 yrs" becomes "25", and text without a
                // space is sent whole.
                String agegroups = ageGroup.getText().toString().trim().split(" ")[0];
                String location=salonLocation.getText().toString().trim();
                // The location name is saved before the request, so it stays stored even if the
                // request fails.
                Preferences.saveUserLocationName(getActivity(),location);
                locationEmail=PojoInfoResponse.getInstance().getData().findLocationEmailByName(location);
                String postalCode=postCode.getText().toString().trim();
                String rest_id=PojoInfoResponse.getInstance().getData().findLocationId(location);
                // The progress indicator is shown before the call, and each callback hides it.
                showProgress(getString(R.string.progressUpdate));

                // The callback keeps its own copies of the sent values and saves them only when
                // the server reports success.
                getAPI().userUpdate(gender, agegroups, postalCode, locationEmail, app, email,String.valueOf(rest_id), new Updatecallback(getMainActivity(),agegroups,postalCode,locationEmail));
            } else {
                showToast(R.string.noConnectionLogin);
            }
        }
        else if (profile.equals("hair")) {
            if (isOnline()) {
                showProgress(getString(R.string.progressUpdate));
                hairone=hairOne.getText().toString().trim();
                hairtwo=hairTwo.getText().toString().trim();
                hairthree=hairThree.getText().toString().trim();
                hairfour=hairFour.getText().toString().trim();
                hairfive=hairFive.getText().toString().trim();
                hairsix=hairSix.getText().toString().trim();

                // The literal "hair" tells the request which question set it carries. The beauty
                // branch passes "beauty" the same way.
                getAPI().userUpdateQuestionHair(app, email, hairone,hairtwo,hairthree,hairfour,hairfive,hairsix,"hair", new Updatehaircallback(getMainActivity(),hairone,hairtwo,hairthree,hairfour,hairfive,hairsix));

            } else {
                showToast(R.string.noConnectionLogin);
            }
        }
        else if(profile.equals("beauty")) {
            if (isOnline()) {
                showProgress(getString(R.string.progressUpdate));
                beautyone=beautyOne.getText().toString().trim();
                beautytwo=beautyTwo.getText().toString().trim();
                beautythree=beautyThree.getText().toString().trim();
                beautyfour=beautyFour.getText().toString().trim();
                beautyfive=beautyFive.getText().toString().trim();
                beautysix=beautySix.getText().toString().trim();
                beautyseven=beautySeven.getText().toString().trim();
                beautyeight=beautyEight.getText().toString().trim();


                getAPI().userUpdateQuestionBeauty(app, email, beautyone,beautytwo,beautythree,beautyfour,beautyfive,beautysix,beautyseven,beautyeight,"beauty", new Updatebeautycallback(getMainActivity(),beautyone,beautytwo,beautythree,beautyfour,beautyfive,beautysix,beautyseven,beautyeight));

            } else {
                showToast(R.string.noConnectionLogin);
            }

        }
    }

    /**
     * A picked restaurant fills salonLocation, which fires the watcher and enables the update
     * button, and it overwrites the static location and emails.
     */
    private RestaurantsDialogFragment.RestaurantPickerHandler mRestaurantPickerHandler = new RestaurantsDialogFragment.RestaurantPickerHandler() {

        @Override
        public void onRestaurantSelected(Restaurant selectedRestaurant) {
           salonLocation.setText(selectedRestaurant.getName());
            location=selectedRestaurant.getName();
            emails = selectedRestaurant.getEmail();
        }

        @Override
        public void onCallRestaurantSelected(Restaurant selectedRestaurant) {
            PhoneUtils.call(getActivity(), selectedRestaurant.getPhone());
        }
    };

    /**
     * Holds the e-mail of the last restaurant picked in the dialog.
     */
    String emails;
    /**
     * Reads all restaurants from the database, opening and closing it around the read. Matching is
     * by substring, and the last match wins. For example, "Main" matches both "Main Street" and
     * "Main Plaza", and the later row's e-mail is kept. With no match, the previous value of the
     * static locationEmail is returned.
     */
    public  String getEmailFromLocation(String location){
        DBAdapter dbAdapter = new DBAdapter(getActivity());
        dbAdapter.openDB();
        ArrayList<Restaurant> restaurants = dbAdapter.getRestaurants();
        dbAdapter.closeDB();
        for (int i = 0; i < restaurants.size(); i++) {
            Log.v("-----"+i+"---loc----", restaurants.get(i).getEmail()+"---- location=---"+location);
            if(restaurants.get(i).getName().contains(location))
            {
                locationEmail=restaurants.get(i).getEmail();
                Log.v("-----"+i+"-id-in---", restaurants.get(i).getId()+"---- location=---"+location);
                Log.v("-----"+i+"---locationEmail----", locationEmail+"---- location=---"+location);
                // Falls back to the first restaurant's e-mail when the match has none.
                if(locationEmail.length()==0){
                    locationEmail=restaurants.get(0).getEmail();
                    Log.v("-----"+i+"--in---", restaurants.get(0).getEmail()+"---- location=---"+location);
                }
            }

        }
        return locationEmail;

    }

    /**
     * Matches the e-mail exactly, and the last match wins. With no match, the static location
     * keeps, and returns, whatever value it already had.
     */
    public String getLocationFromEmail(String mail){
        DBAdapter dbAdapter = new DBAdapter(getActivity());
        dbAdapter.openDB();
        ArrayList<Restaurant> restaurants = dbAdapter.getRestaurants();
        dbAdapter.closeDB();
        for(int i=0;i<restaurants.size();i++){
            Log.d(" email",""+restaurants.get(i).getEmail());
            if(restaurants.get(i).getEmail().equals(mail)){
              location=restaurants.get(i).getName();
            }
        }
        return location;
    }

    /**
     * Returns the id of the last restaurant whose name equals location exactly, or 0 when none
     * does.
     */
    public int getRestIdFromLocation(String location){
        DBAdapter dbAdapter = new DBAdapter(getActivity());
        dbAdapter.openDB();
        ArrayList<Restaurant> restaurants = dbAdapter.getRestaurants();
        dbAdapter.closeDB();
        int rest_ID=0;
        for (int i = 0; i < restaurants.size(); i++) {
            Log.v("-----"+i+"-----", restaurants.get(i).getId()+"---- Id=---"+location);

            if(restaurants.get(i).getName().equals(location))
            {Log.v("-----"+i+"-----", restaurants.get(i).getId()+"---- Id=---"+location);
                rest_ID=restaurants.get(i).getId();
            }
        }
        return rest_ID;
    }


    /**
     * Highlights the user tab header, shows only its panel and reloads its fields through dataput.
     */
    public void showUserTab(){
        profile = "All";
        // setBackground needs API 16. Below that, the whole block, including dataput, is skipped,
        // so only profile changes and the tab's fields are not reloaded. showHairTab() and
        // showBeautyTab() behave the same.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mUser.setBackground(getResources().getDrawable(R.color.blue));
            mUser.setTextColor(getResources().getColor(R.color.bg_light_color));
            mHair.setBackground(getResources().getDrawable(R.color.bg_light_color));
            mHair.setTextColor(getResources().getColor(R.color.blue));
            mBeauty.setBackground(getResources().getDrawable(R.color.bg_light_color));
            mBeauty.setTextColor(getResources().getColor(R.color.blue));
            user.setVisibility(View.VISIBLE);
            hair.setVisibility(View.GONE);
            beauty.setVisibility(View.GONE);
            dataput(profile);
        }
    }

    /**
     * Same steps as showUserTab, for the hair tab.
     */
    public void showHairTab(){
        profile = "hair";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mHair.setBackground(getResources().getDrawable(R.color.blue));
            mHair.setTextColor(getResources().getColor(R.color.bg_light_color));
            mBeauty.setBackground(getResources().getDrawable(R.color.bg_light_color));
            mBeauty.setTextColor(getResources().getColor(R.color.blue));
            mUser.setBackground(getResources().getDrawable(R.color.bg_light_color));
            mUser.setTextColor(getResources().getColor(R.color.blue));
            hair.setVisibility(View.VISIBLE);
            beauty.setVisibility(View.GONE);
            user.setVisibility(View.GONE);
            dataput(profile);
        }
    }

    /**
     * Same steps as showUserTab, for the beauty tab.
     */
    public void showBeautyTab() {
        profile = "beauty";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mBeauty.setBackground(getResources().getDrawable(R.color.blue));
            mBeauty.setTextColor(getResources().getColor(R.color.bg_light_color));
            mUser.setBackground(getResources().getDrawable(R.color.bg_light_color));
            mUser.setTextColor(getResources().getColor(R.color.blue));
            mHair.setBackground(getResources().getDrawable(R.color.bg_light_color));
            mHair.setTextColor(getResources().getColor(R.color.blue));
            beauty.setVisibility(View.VISIBLE);
            user.setVisibility(View.GONE);
            hair.setVisibility(View.GONE);
            dataput(profile);
        }
    }

    /**
     * Result handler for the general-data update. A WeakReference is used so a pending request
     * does not keep MainActivity alive. On success with a live activity, it saves the age group,
     * postcode and location e-mail to Preferences and stores the location key "check".
     */
    public class Updatecallback implements Callback<PojoUpdateResponse>
    {
        private WeakReference<MainActivity> activityReference;
        private String locationMail,postalCode,ageGroup;

        public Updatecallback(MainActivity activity,String ageGroup,String postalCode,String locationMail )
        {
            activityReference = new WeakReference<>(activity);
            this.locationMail=locationMail;
            this.postalCode=postalCode;
            this.ageGroup=ageGroup;
        }

        @Override
        public void success(PojoUpdateResponse pojoUpdateResponse, Response response) {
            MainActivity activity = activityReference.get();
            // If the activity is gone, nothing is saved and the progress indicator is left as it
            // is.
            if (activity != null) {
                hideProgress(activity);
                if (pojoUpdateResponse.isSuccess()) {
                    Preferences.saveUserDataExtra(activity,ageGroup, postalCode, locationMail);
                    Preferences.saveUserlocationKey(activity, "check");
                    DialogUtils.showConfirmYesNoDialog(activity, null, activity.getString(R.string.dialog_Profile_update), activity.getString(R.string.dialog_owner_okay), null, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Disabling the button here is what lets the tab headers switch again
                            // after a save.
                            buttonUpdates.setEnabled(false);
                        }
                    }, null);
                } else {
                    showToast(activity, R.string.errorLogin);
                }
            }
        }

        /**
         * Hides progress and shows the error toast with whatever the reference holds, without the
         * null check that success makes.
         */
        @Override
        public void failure(RetrofitError retrofitError) {
            MainActivity activity = activityReference.get();
            hideProgress(activity);
            showToast(activity, R.string.errorLogin);
        }
    }

    /**
     * Same flow as Updatecallback, saving the six hair answers with saveUserHairDataExtra.
     */
    private class Updatehaircallback implements Callback<PojoUpdateResponse>
    {
        private WeakReference<MainActivity> activityReference;
        public String hairone,hairtwo,hairthree,hairfour,hairfive,hairsix;

        public Updatehaircallback(MainActivity activity,String hairone,String hairtwo,String hairthree,String hairfour,String hairfive,String hairsix)
        {
            activityReference = new WeakReference<>(activity);
            this.hairone=hairone;
            this.hairtwo=hairtwo;
            this.hairthree=hairthree;
            this.hairfour=hairfour;
            this.hairfive=hairfive;
            this.hairsix=hairsix;

        }

        @Override
        public void success(PojoUpdateResponse pojoUpdateResponse, Response response) {
            MainActivity activity = activityReference.get();
            if (activity != null) {
                hideProgress(activity);
                if (pojoUpdateResponse.isSuccess()) {
                    Preferences.saveUserHairDataExtra(activity,hairone, hairtwo, hairthree,hairfour,hairfive,hairsix);
                    DialogUtils.showConfirmYesNoDialog(activity, null, activity.getString(R.string.dialog_Profile_update), activity.getString(R.string.dialog_owner_okay), null, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            buttonUpdates.setEnabled(false);
                        }
                    }, null);
                } else {
                    showToast(activity, R.string.errorLogin);
                }
            }
        }

        @Override
        public void failure(RetrofitError retrofitError) {
            MainActivity activity = activityReference.get();
            hideProgress(activity);
            showToast(activity, R.string.errorLogin);
        }
    }

    /**
     * Same flow as Updatecallback, saving the eight beauty answers with saveUserBeautyDataExtra.
     */
    private class Updatebeautycallback implements Callback<PojoUpdateResponse>
    {
        private WeakReference<MainActivity> activityReference;
        public String beautyone,beautytwo,beautythree,beautyfour,beautyfive,beautysix,beautyseven,beautyeight;

        public Updatebeautycallback(MainActivity activity,String beautyone,String beautytwo,String beautythree,String beautyfour,String beautyfive,String beautysix,String beautyseven,String beautyeight)
        {
            activityReference = new WeakReference<>(activity);
            this.beautyone=beautyone;
            this.beautytwo=beautytwo;
            this.beautythree=beautythree;
            this.beautyfour=beautyfour;
            this.beautyfive=beautyfive;
            this.beautysix=beautysix;
            this.beautyseven=beautyseven;
            this. beautyeight=beautyeight;

        }

        @Override
        public void success(PojoUpdateResponse pojoUpdateResponse, Response response) {
            MainActivity activity = activityReference.get();
            if (activity != null) {
                hideProgress(activity);
                if (pojoUpdateResponse.isSuccess()) {
                    Preferences.saveUserBeautyDataExtra(activity,beautyone, beautytwo, beautythree,beautyfour,beautyfive,beautysix,beautyseven,beautyeight);
                    DialogUtils.showConfirmYesNoDialog(activity, null, activity.getString(R.string.dialog_Profile_update), activity.getString(R.string.dialog_owner_okay), null, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            buttonUpdates.setEnabled(false);
                        }
                    }, null);
                } else {
                    showToast(activity, R.string.errorLogin);
                }
            }
        }

        @Override
        public void failure(RetrofitError retrofitError) {
            MainActivity activity = activityReference.get();
            hideProgress(activity);
            showToast(activity, R.string.errorLogin);
        }
    }
}
