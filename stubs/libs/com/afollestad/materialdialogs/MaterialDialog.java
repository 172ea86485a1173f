// Stand-in for material-dialogs 0.9.x's com.afollestad.materialdialogs.MaterialDialog (built on
// the support library, not usable here): the Builder members the app calls, shown through the
// framework's AlertDialog: title, content and its gravity, a list of items whose tap calls the
// items callback, and positive / negative buttons calling their callbacks.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Collection;

public class MaterialDialog {
    private final AlertDialog dialog;

    public interface SingleButtonCallback {
        void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which);
    }

    public interface ListCallback {
        void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text);
    }

    private MaterialDialog(final Builder builder) {
        AlertDialog.Builder b = new AlertDialog.Builder(builder.context)
                .setTitle(builder.title)
                .setMessage(builder.content);
        if (builder.items != null) {
            b.setItems(builder.items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface d, int which) {
                    if (builder.listCallback != null) {
                        ListView list = dialog.getListView();
                        builder.listCallback.onSelection(MaterialDialog.this,
                                list.getChildAt(which - list.getFirstVisiblePosition()), which, builder.items[which]);
                    }
                }
            });
        }
        if (builder.positiveText != null) {
            b.setPositiveButton(builder.positiveText, button(builder.onPositive, DialogAction.POSITIVE));
        }
        if (builder.negativeText != null) {
            b.setNegativeButton(builder.negativeText, button(builder.onNegative, DialogAction.NEGATIVE));
        }
        dialog = b.create();
    }

    private DialogInterface.OnClickListener button(final SingleButtonCallback callback, final DialogAction action) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                if (callback != null) {
                    callback.onClick(MaterialDialog.this, action);
                }
            }
        };
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence content;
        private GravityEnum contentGravity = GravityEnum.START;
        private CharSequence[] items;
        private ListCallback listCallback;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private SingleButtonCallback onPositive;
        private SingleButtonCallback onNegative;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder title(int titleRes) {
            return title(context.getText(titleRes));
        }

        public Builder title(@NonNull CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(int contentRes) {
            return content(context.getText(contentRes));
        }

        public Builder content(@NonNull CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder contentGravity(@NonNull GravityEnum gravity) {
            contentGravity = gravity;
            return this;
        }

        public Builder items(@NonNull Collection<?> collection) {
            items = new CharSequence[collection.size()];
            int i = 0;
            for (Object item : collection) {
                items[i++] = String.valueOf(item);
            }
            return this;
        }

        public Builder itemsCallback(@NonNull ListCallback callback) {
            listCallback = callback;
            return this;
        }

        public Builder positiveText(int positiveRes) {
            return positiveText(context.getText(positiveRes));
        }

        public Builder positiveText(@NonNull CharSequence message) {
            positiveText = message;
            return this;
        }

        public Builder negativeText(int negativeRes) {
            return negativeText(context.getText(negativeRes));
        }

        public Builder negativeText(@NonNull CharSequence message) {
            negativeText = message;
            return this;
        }

        public Builder onPositive(@NonNull SingleButtonCallback callback) {
            onPositive = callback;
            return this;
        }

        public Builder onNegative(@NonNull SingleButtonCallback callback) {
            onNegative = callback;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        /**
         * Only this path applies contentGravity, after show so the message view exists. build()
         * followed by show() keeps start alignment in this stub, whereas material-dialogs applies
         * the gravity to every dialog it builds.
         */
        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            TextView message = dialog.dialog.findViewById(android.R.id.message);
            if (message != null) {
                message.setGravity(contentGravity.getGravityInt());
            }
            return dialog;
        }
    }
}
