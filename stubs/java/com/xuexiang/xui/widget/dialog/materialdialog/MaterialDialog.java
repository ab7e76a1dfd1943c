/* Stand-in for XUI's MaterialDialog (com.xuexiang.xui), which can't be had here: a builder over android.app.AlertDialog with content, a custom view, a multi-choice list and two buttons. */
package com.xuexiang.xui.widget.dialog.materialdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MaterialDialog extends AlertDialog {
    private ListView mListView;

    protected MaterialDialog(final Builder builder) {
        super(builder.context);
        if (builder.content != null) {
            setMessage(builder.content);
        }
        if (builder.items != null) {
            mListView = new ListView(builder.context);
            mListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
            mListView.setAdapter(new ArrayAdapter<>(builder.context,
                    android.R.layout.simple_list_item_multiple_choice, builder.items));
            if (builder.selectedIndices != null) {
                for (Integer index : builder.selectedIndices) {
                    if (index != null && index >= 0 && index < builder.items.size()) {
                        mListView.setItemChecked(index, true);
                    }
                }
            }
            setView(mListView);
        } else if (builder.customView != null) {
            if (builder.wrapInScrollView) {
                ScrollView scroll = new ScrollView(builder.context);
                scroll.addView(builder.customView);
                setView(scroll);
            } else {
                setView(builder.customView);
            }
        }
        if (builder.positiveText != null) {
            setButton(BUTTON_POSITIVE, builder.positiveText, new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (builder.multiChoiceCallback != null && mListView != null) {
                        List<Integer> checkedIndices = new ArrayList<>();
                        List<CharSequence> text = new ArrayList<>();
                        SparseBooleanArray checked = mListView.getCheckedItemPositions();
                        for (int i = 0; i < builder.items.size(); i++) {
                            if (checked.get(i)) {
                                checkedIndices.add(i);
                                text.add(builder.items.get(i));
                            }
                        }
                        builder.multiChoiceCallback.onSelection(MaterialDialog.this,
                                checkedIndices.toArray(new Integer[0]), text.toArray(new CharSequence[0]));
                    }
                    if (builder.onPositive != null) {
                        builder.onPositive.onClick(MaterialDialog.this, DialogAction.POSITIVE);
                    }
                }
            });
        }
        if (builder.negativeText != null) {
            setButton(BUTTON_NEGATIVE, builder.negativeText, (OnClickListener) null);
        }
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public interface ListCallbackMultiChoice {
        boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text);
    }

    public static class Builder {
        protected final Context context;
        protected CharSequence content;
        protected CharSequence positiveText;
        protected CharSequence negativeText;
        protected SingleButtonCallback onPositive;
        protected View customView;
        protected boolean wrapInScrollView;
        protected List<CharSequence> items;
        protected Integer[] selectedIndices;
        protected ListCallbackMultiChoice multiChoiceCallback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder positiveText(int textRes) {
            return positiveText(context.getText(textRes));
        }

        public Builder negativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder negativeText(int textRes) {
            return negativeText(context.getText(textRes));
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder customView(View view, boolean wrapInScrollView) {
            this.customView = view;
            this.wrapInScrollView = wrapInScrollView;
            return this;
        }

        public Builder items(Collection<?> collection) {
            items = new ArrayList<>();
            for (Object o : collection) {
                items.add(String.valueOf(o));
            }
            return this;
        }

        /** The callback gets the checked rows when the positive button is pressed. */
        public Builder itemsCallbackMultiChoice(Integer[] selectedIndices, ListCallbackMultiChoice callback) {
            this.selectedIndices = selectedIndices;
            this.multiChoiceCallback = callback;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
