/*
 * Wraps the inflated signature layout in one object that holds typed references to its eight named
 * child views, so callers reach them without repeated lookups. Either inflate overload builds the
 * view tree and hands its root to bind. bind resolves every child by id and fails on the first one
 * it cannot find. bind can also be called directly on a tree inflated elsewhere. The fields are
 * final, so the set of views is fixed once the binding exists.
 */
package com.calreren.driverphase2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.devspark.robototextview.widget.RobotoTextView;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.calreren.driverphase2.R;
import com.calreren.driverphase2.ui.views.common.RippleButtonView;

public final class SignatureFragmentBinding implements ViewBinding {
  /**
   * The outermost view of the layout, returned by getRoot; every other field is a view found
   * beneath it.
   */
  public final RelativeLayout rootView;

  @NonNull
  public final RippleButtonView agreeBtn;

  @NonNull
  public final TextView clearBtn;

  @NonNull
  public final FrameLayout clearBtnHolder;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final EditText fakeInput;

  @NonNull
  public final RobotoTextView signatureNote;

  @NonNull
  public final SignaturePad signaturePad;

  @NonNull
  public final FrameLayout startBtnHolder;

  /**
   * Stores views that are already resolved; bind is the path that checks each one exists before
   * calling this.
   */
  public SignatureFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull RippleButtonView agreeBtn, @NonNull TextView clearBtn,
      @NonNull FrameLayout clearBtnHolder, @NonNull ImageButton closeBtn,
      @NonNull EditText fakeInput, @NonNull RobotoTextView signatureNote,
      @NonNull SignaturePad signaturePad, @NonNull FrameLayout startBtnHolder) {
    this.rootView = rootView;
    this.agreeBtn = agreeBtn;
    this.clearBtn = clearBtn;
    this.clearBtnHolder = clearBtnHolder;
    this.closeBtn = closeBtn;
    this.fakeInput = fakeInput;
    this.signatureNote = signatureNote;
    this.signaturePad = signaturePad;
    this.startBtnHolder = startBtnHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignatureFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root takes no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignatureFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build the root's layout
    // params from the parent without adding it, and returns the layout root rather than the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.signature_fragment, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignatureFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the failure message can name the missing view.
    int id;
    // The labeled block gives every lookup one shared error exit, and only a complete set reaches
    // the return. For example, if clear_btn is absent, agree_btn passes, id is left as
    // R.id.clear_btn when the block breaks, and the six later views are never searched.
    missingId: {
      id = R.id.agree_btn;
      RippleButtonView agreeBtn = ViewBindings.findChildViewById(rootView, id);
      if (agreeBtn == null) {
        break missingId;
      }

      id = R.id.clear_btn;
      TextView clearBtn = ViewBindings.findChildViewById(rootView, id);
      if (clearBtn == null) {
        break missingId;
      }

      id = R.id.clear_btn_holder;
      FrameLayout clearBtnHolder = ViewBindings.findChildViewById(rootView, id);
      if (clearBtnHolder == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.fake_input;
      EditText fakeInput = ViewBindings.findChildViewById(rootView, id);
      if (fakeInput == null) {
        break missingId;
      }

      id = R.id.signature_note;
      RobotoTextView signatureNote = ViewBindings.findChildViewById(rootView, id);
      if (signatureNote == null) {
        break missingId;
      }

      id = R.id.signature_pad;
      SignaturePad signaturePad = ViewBindings.findChildViewById(rootView, id);
      if (signaturePad == null) {
        break missingId;
      }

      id = R.id.start_btn_holder;
      FrameLayout startBtnHolder = ViewBindings.findChildViewById(rootView, id);
      if (startBtnHolder == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new SignatureFragmentBinding((RelativeLayout) rootView, agreeBtn, clearBtn,
          clearBtnHolder, closeBtn, fakeInput, signatureNote, signaturePad, startBtnHolder);
    }
    // getResourceName gives the full package:type/entry name, so the message shows the declared id
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
