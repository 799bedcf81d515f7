/*
 * Singleton that shows one custom two-button dialog at a time over the game activity.
 * prepareManager must set the activity before any show call. show with a listener stores the texts
 * in fields and posts to the UI thread, where show() builds the dialog from those fields.
 * isAlerting blocks a second dialog until the current one is dismissed or cancelled, and reset
 * clears it. Each button plays a sound when allowed, swaps the two button backgrounds, calls the
 * listener and dismisses the dialog.
 */
package com.pelsatix.hivn.princess.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.pelsatix.hivn.princess.GameActivity;
import com.pelsatix.hivn.princess.R;
import com.pelsatix.hivn.princess.manager.ResourcesManager;
import com.pelsatix.hivn.princess.scene.GameScene;

public class VDialog {
    private Activity activity;
    private boolean isAlerting = false;
    private String message;
    private String title;
    private String btnName2;
    private String btnName1;
    private static final VDialog INSTANCE = new VDialog();

    public static VDialog getInstance() {
        return INSTANCE;
    }

    public static void prepareManager(GameActivity activity) {
        getInstance().activity = activity;
    }

    public void show(String title, String message) {
        // Passes a null listener, which replaces any listener set earlier. title and message must
        // be non-null, because validate() calls isEmpty() on them.
        show(null, title, message, "Cancel", "Continue");
    }

    public interface OnDialogListener {
        void onClickButton1();

        void onClickButton2();

        void onCancelDialog();
    }

    public void show(final OnDialogListener listener, String title, String message, String btnName1, String btnName2) {
        // The listener is optional here; every use of mListener checks for null
        this.title = title;
        this.message = message;
        this.btnName1 = btnName1;
        this.btnName2 = btnName2;
        // Dialogs must be built on the UI thread. The fields set above are read only when this
        // runnable runs. A call that show() drops leaves the open dialog its listener.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isAlerting) mListener = listener;
                show();
            }
        });
    }

    public void show() {
        // Returns without showing anything while a dialog is open, so texts stored in the meantime
        // wait for the next show.
        if (isAlerting) return;
        isAlerting = true;
        // Fills empty title, message and second-button texts with defaults. btnName1 is not
        // defaulted, because an empty value is how a caller hides the first button.
        validate();
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customDialog = inflater.inflate(R.layout.dialog_layout, null, false);
        // Touches outside do not close the dialog, but the back key still cancels it and reaches
        // onCancelDialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(customDialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView txtTitle = dialog.findViewById(R.id.txt_dialog_title);
        txtTitle.setText(title);
        TextView txtMessage = dialog.findViewById(R.id.txt_dialog_message);
        txtMessage.setText(message);
        final Button btnCancel = dialog.findViewById(R.id.btn_cancel);
        final Button btnContinue = dialog.findViewById(R.id.btn_continue);
        if (btnName1 == null || btnName1.length() == 0) {
            btnCancel.setVisibility(View.GONE);
        } else {
            btnCancel.setText(btnName1);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // Sound failures, for example when resources are not loaded, are swallowed
                        // so the click still reaches the listener and closes the dialog.
                        if (GameScene.allowSound) {
                            ResourcesManager.getInstance().gameSound[17].play();
                        }
                    } catch (Exception e) {
                    }
                    // The pressed button gets the button2 background and the other button gets
                    // button1.
                    btnCancel.setBackgroundResource(R.drawable.button2);
                    btnContinue.setBackgroundResource(R.drawable.button1);
                    if (mListener != null) {
                        mListener.onClickButton1();
                    }
                    // dismiss() closes without a cancel, so onCancelDialog is left to the back key.
                    dialog.dismiss();
                }
            });
        }
        btnContinue.setText(btnName2);
        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (GameScene.allowSound) {
                        ResourcesManager.getInstance().gameSound[17].play();
                    }
                } catch (Exception e) {
                }
                btnCancel.setBackgroundResource(R.drawable.button1);
                btnContinue.setBackgroundResource(R.drawable.button2);
                if (mListener != null) {
                    mListener.onClickButton2();
                }
                dialog.dismiss();
            }
        });
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Android's cancel also dismisses, so the dismiss listener below clears the flag
                // as well; clearing it here too keeps it false before onCancelDialog runs.
                isAlerting = false;
                if (mListener != null) {
                    mListener.onCancelDialog();
                }
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                isAlerting = false;
            }
        });
        dialog.show();
    }

    private OnDialogListener mListener;

    /**
     * Each text must be non-null, since isEmpty() would throw on null.
     */
    private void validate() {
        if (title.isEmpty()) {
            title = "Error dialog";
        }

        if (message.isEmpty()) {
            message = "Something happened wrong, please try later.";
        }

        if (btnName2.isEmpty()) {
            btnName2 = "Continue";
        }
    }

    /**
     * Unlike show with a listener, which accepts null, this setter rejects it.
     */
    public void setOnClickButtonListener(OnDialogListener onClickButtonListener) {
        if (onClickButtonListener == null) {
            throw new NullPointerException("OnClickButtonListener cannot be null");
        }
        this.mListener = onClickButtonListener;
    }

    /**
     * Clears the flag without closing a visible dialog, so the next show can open a second one on
     * top.
     */
    public void reset() {
        isAlerting = false;
    }
}
