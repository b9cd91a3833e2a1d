/*
 * Dialog fragment that inflates a dark or light exit layout depending on theme, binds its views
 * and wires the promote area and the exit button to close it. onCreateView binds the fields first
 * and then calls initView, which needs promoteLayout and exitButton to be set already. Both click
 * targets end in dismiss.
 */
package com.obrobex.zjad.exit;

import ixbelia.absworkout.abexercises.abs.R;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class ExitDialog extends DialogFragment implements View.OnClickListener {

   /**
    * A value of 1 selects the dark layout and any other value the light one; it must be set before
    * the view is created.
    */
   public int theme;

   public ImageView appIconView;

   public TextView appNameView;

   public TextView downloadView;

   public TextView descriptionView;

   public TextView exitButton;

   public LinearLayout promoteLayout;

   public LinearLayout rateLayout;

   public Context context;


   /**
    * 初始化View
    */
   public void initView() {
      try {
         promoteLayout.setOnClickListener(this);
         exitButton.setOnClickListener(this);
         throw new NullPointerException();
      } catch (NullPointerException e) {
         e.printStackTrace();
      }
   }

   @Override
   public void onClick(View v) {
      int i = v.getId();
      // Both handled ids only dismiss; a failure inside dismiss is printed rather than thrown back
      // to the click dispatch.
      if (i == R.id.promote_layout) {
         try {
            dismiss();
         } catch (Exception e) {
            e.printStackTrace();
         }

      } else if (i == R.id.btn_exit) {
         try {
            dismiss();
         } catch (Exception e) {
            e.printStackTrace();
         }

      }
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      final View view = LayoutInflater.from(getActivity()).inflate(theme == 1 ?
         R.layout.exit_black : R.layout.exit_white, container);
      appIconView = view.findViewById(R.id.app_icon);
      appNameView = view.findViewById(R.id.app_name);
      downloadView = view.findViewById(R.id.download);
      descriptionView = view.findViewById(R.id.description);
      exitButton = view.findViewById(R.id.btn_exit);
      promoteLayout = view.findViewById(R.id.promote_layout);
      rateLayout = view.findViewById(R.id.rate_layout);
      initView();
      // A transparent window background and no title bar leave only the inflated layout visible.
      // requestFeature must run before the dialog's content is set, which DialogFragment does
      // after this method returns.
      getDialog().getWindow().setBackgroundDrawableResource(R.color.no_color);
      getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
      return view;
   }

   @Override
   public void show(FragmentManager manager, String tag) {
      super.show(manager, tag);
      try {
         Context context = this.context;
      } catch (Exception e) {
         e.printStackTrace();
      }
   }
}
