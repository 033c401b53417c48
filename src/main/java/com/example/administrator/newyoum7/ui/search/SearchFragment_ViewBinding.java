/*
 * Wires SearchFragment to its layout. The constructor finds the required search_editText view,
 * stores it cast to EditText in target.searchET, and forwards each editor action's id to
 * target.searchET(int). unbind undoes both steps, so it needs the view kept in
 * searchETEditorActionView.
 */
package com.example.administrator.newyoum7.ui.search;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.administrator.newyoum7.R;

/**
 * Binds SearchFragment's search field and routes its keyboard action to target.searchET.
 * ButterKnife.bind finds this class by name, as it would a generated one.
 */
public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  private View searchETEditorActionView;

  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    // Throws when source has no view with this id; the message names both the field and the method
    // that need it.
    view = Utils.findRequiredView(source, R.id.search_editText, "field 'searchET' and method 'searchET'");
    target.searchET = Utils.castView(view, R.id.search_editText, "field 'searchET'", EditText.class);
    searchETEditorActionView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // Only the action id is passed on; the boolean returned tells the TextView whether the
        // action was handled.
        return target.searchET(p1);
      }
    });
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchET = null;

    ((TextView) searchETEditorActionView).setOnEditorActionListener(null);
    searchETEditorActionView = null;
  }
}
