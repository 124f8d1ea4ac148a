/*
 * Fragment that shows a fixed list of five question-and-answer string pairs in a RecyclerView. It
 * wires a feedback button to open an email app with a prefilled subject, or shows a toast when no
 * app can take the intent. Views are found through a per-fragment id cache that onDestroyView
 * empties, so a recreated layout is searched afresh.
 */
package com.talriria.cynorio.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import com.talriria.cynorio.R;
import app.ui.list.FaqAdapter;
import app.ui.list.FaqItem;


import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class FaqFragment extends Fragment {

  public static final int REQUEST_CODE = 0;

  /**
   * Id-to-view cache filled lazily by _$_findCachedViewById; null until the first lookup.
   */
  public HashMap _$_findViewCache;

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    return inflater.inflate(R.layout.fragment_faq, container, false);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Null when no lookup ran; clearing drops views of the destroyed layout while keeping the map
    // for the next view.
    HashMap hashMap = this._$_findViewCache;
    if (hashMap != null) {
      hashMap.clear();
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkNotNullParameter(view, "view");
    // onViewCreated runs after the view is created, so the cached lookup has a root to search.
    RecyclerView faqList = (RecyclerView) _$_findCachedViewById(R.id.faq_list);
    Intrinsics.checkNotNullExpressionValue(faqList, "faq_list");

    // The order of the adds is the display order; each item pairs a question string resource with
    // its answer.
    ArrayList<FaqItem> items = new ArrayList<>();
    items.add(new FaqItem(R.string.faq_one_q, R.string.faq_one_a));
    items.add(new FaqItem(R.string.faq_two_q, R.string.faq_two_a));
    items.add(new FaqItem(R.string.faq_three_q, R.string.faq_three_a));
    items.add(new FaqItem(R.string.faq_four_q, R.string.faq_four_a));
    items.add(new FaqItem(R.string.faq_five_q, R.string.faq_five_a));

    faqList.setAdapter(new FaqAdapter(items));

    ((MaterialButton) _$_findCachedViewById(R.id.feedback)).setOnClickListener(
            new View.OnClickListener() {
              @Override public final void onClick(View it) {
                // ACTION_SENDTO with a mailto URI matches only apps that handle that scheme; the
                // subject is percent-encoded in the query.
                final Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:feedback@mail.example|?subject=Feedback%20for%20Permission%20Dots"));

                // resolveActivity returns null when no installed app handles the intent, in which
                // case startActivity would throw ActivityNotFoundException, so the toast is shown
                // instead.
                if (emailIntent.resolveActivity(view.getContext().getPackageManager())
                        != null) {
                  Fragment fragment = FaqFragment.this;
                  // A click that arrives after the fragment is detached fails here with
                  // IllegalStateException instead of inside startActivity.
                  Object host = fragment.getHost();
                  if (host == null) {
                    throw new IllegalStateException("Fragment " + fragment + " not attached to Activity");
                  }
                  fragment.startActivity(emailIntent);
                } else {
                  Toast.makeText(view.getContext(), view.getContext().getString(R.string.no_apps_found), Toast.LENGTH_SHORT).show();
                }
              }
            }
    );
  }

  /**
   * Caches findViewById results by id. Returns null while the fragment has no view. onDestroyView() clears the
   * cache so views from a destroyed layout are not reused.
   */
  public View _$_findCachedViewById(int i) {
    if (this._$_findViewCache == null) {
      this._$_findViewCache = new HashMap();
    }
    // An id whose view is absent stores null, which the next call treats as a miss and looks up
    // again.
    View findCachedViewById = (View)this._$_findViewCache.get(i);
    if (findCachedViewById == null) {
      View view = this.getView();
      if (view == null) {
        return null;
      }
      findCachedViewById = view.findViewById(i);
      this._$_findViewCache.put(i, findCachedViewById);
    }
    return findCachedViewById;
  }
}
