/*
 * Binds the option form's views to OptionFragment fields and releases them again. inject first
 * runs the BaseFragment binding, then looks up each required view by id, casts it to the field's
 * type and stores it. The save button also gets a click listener that calls onOption. reset
 * mirrors this, clearing the base fields first and then each field set by inject.
 */
package com.jaltatec.appyrestaurants.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zenretro.tipptopp.R;

public class OptionFragment$$ViewInjector {
    /**
     * The quoted description is what findRequiredView reports when no view with that id exists in
     * source, so a layout lacking any of these ids fails here instead of later.
     */
    public static void inject(ButterKnife.Finder finder, final OptionFragment target, Object source) {
        BaseFragment$$ViewInjector.inject(finder, target, source);
        View view;
        // serviceType is bound to the chooseOwner id, not to an id of its own name.
        view = finder.findRequiredView(source, R.id.chooseOwner, "field 'serviceType'");
        target.serviceType = (TextView) view;
        view = finder.findRequiredView(source, R.id.servicedescription, "field 'serviceDescription'");
        target.serviceDescription = (EditText) view;
        view = finder.findRequiredView(source, R.id.datetime, "field 'datetime'");
        target.datetime = (EditText) view;
        view = finder.findRequiredView(source, R.id.duration, "field 'duration'");
        target.duration = (EditText) view;
        view = finder.findRequiredView(source, R.id.incentives, "field 'incentives'");
        target.incentives = (EditText) view;
        view = finder.findRequiredView(source, R.id.additionalComments, "field 'additionalComments'");
        target.additionalComments = (EditText) view;
        view = finder.findRequiredView(source, R.id.location, "field 'locationOption'");
        target.locationOption = (EditText) view;
        view = finder.findRequiredView(source, R.id.buttonSave, "field 'btnSave' and method 'onOption'");
        target.btnSave = (Button) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(
                View p0
            ) {
                target.onOption();
            }
        });
    }

    public static void reset(OptionFragment target) {
        BaseFragment$$ViewInjector.reset(target);
        target.serviceType = null;
        target.serviceDescription = null;
        target.datetime = null;
        target.duration = null;
        target.incentives = null;
        target.additionalComments = null;
        target.locationOption = null;
        target.btnSave = null;
    }
}
