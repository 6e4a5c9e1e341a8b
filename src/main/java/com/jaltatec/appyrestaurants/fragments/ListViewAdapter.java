/*
 * Shows QuestionData items as rows of text with a check mark, taking each row's text from getData
 * and its checked state from getState.
 */
package com.jaltatec.appyrestaurants.fragments;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.zenretro.tipptopp.R;
import com.jaltatec.appyrestaurants.model.QuestionData;

import java.util.List;

class ListViewAdapter extends ArrayAdapter<QuestionData> {

  Context context;
  int resource;
  List<QuestionData> questionArray;

  /**
   * The same list goes to ArrayAdapter and to questionArray, so getCount and getView both read the
   * list the caller passed.
   */
  public ListViewAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List<QuestionData> questionArray) {
    super(context, resource, questionArray);
    this.context = context;
    this.resource = resource;
    this.questionArray = questionArray;

  }



  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    final LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // A fresh row is inflated from R.layout.dialoglist on every call, ignoring convertView and the
    // resource given to the constructor.
    final View view = inflater.inflate(R.layout.dialoglist, null, false);
    final TextView tv = (TextView)view.findViewById(R.id.content);
    final CheckedTextView ctv = (CheckedTextView)view.findViewById(R.id.checker);
    final QuestionData question = questionArray.get(position);
    tv.setText(question.getData());
    ctv.setChecked(question.getState());
    return view;
  }

  @Override
  public int getCount() {
    return questionArray.size();
  }
}
