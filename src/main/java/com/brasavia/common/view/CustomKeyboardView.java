/*
 * Renders an in-app keyboard as three grid rows of keys plus fixed function keys, and flips
 * between a lower- or upper-case letter layout and a symbol layout. Construction builds the key
 * lists from two character strings, inflates the layout and wires adapters, grid managers and
 * click listeners, then posts resetKeyState so the first layout is applied after the constructor
 * returns. Every layout switch goes through setKeyState, which reads the bit-flag keyState, sets
 * each row's span count, swaps the row data and shows or hides the letter-only keys. The key width
 * measured in onSizeChanged feeds the side padding that setKeyState gives the middle letter row.
 */
package com.brasavia.common.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.coorchice.library.SuperTextView;
import com.brasavia.common.view.decoration.GridSpaceDecoration;
import com.drabelia.mkbase.ext.ResourceExt;

import app.resource.DimenIds;
import app.resource.DrawableIds;
import app.resource.LayoutIds;
import app.resource.ResourceIds;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class CustomKeyboardView extends ConstraintLayout implements BaseQuickAdapter.OnItemClickListener, View.OnClickListener,
        View.OnLongClickListener {

    /**
     * Bit set of STATE_CAPITAL and STATE_SYMBOL, where 0 means lower-case letters. Both bits may
     * be set at once: with 3 the symbol rows show, and clearing STATE_SYMBOL returns to 1,
     * upper-case letters, so the case choice survives a trip through the symbols.
     */
    private int keyState = 0;
    private static final int STATE_CAPITAL = 0x1;
    private static final int STATE_SYMBOL = 0x2;

    /**
     * Width of one key in a ten-key row, set in onSizeChanged. It stays 0 until the first size
     * change, and setKeyState uses it to indent the middle letter row.
     */
    private int keyWidth;
    /**
     * Gap between keys in pixels. It is read in initKeyLists so it is ready before onSizeChanged
     * subtracts nine of them.
     */
    private int keyMargin;

    private Handler.Callback handlerCallback = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return true;
        }
    };

    /**
     * What code scheduleHide uses to queue and cancel its pending message.
     */
    private static final int MSG_HIDE = -3;

    /**
     * View made visible again by hideKeyboard; while it is null there is nothing to restore.
     */
    private View switchView;

    private Handler handler = new Handler(handlerCallback);

    private RecyclerView levelOneList;
    private RecyclerView levelTwoList;
    private RecyclerView levelThreeList;

    private GridLayoutManager levelOneLayoutManager;
    private GridLayoutManager levelTwoLayoutManager;
    private GridLayoutManager levelThreeLayoutManager;

    private KeyAdapter levelOneAdapter;
    private KeyAdapter levelTwoAdapter;
    private KeyAdapter levelThreeAdapter;

    private EditText inputText;
    private TextView doneButton;
    private TextView toggleButton;
    private TextView dashButton;
    private TextView apostropheButton;
    private SuperTextView shiftButton;

    /**
     * Letter rows of 10, 9 and 7 keys. setKeyState rewrites their text case in place and hands
     * these same lists to the adapters, so these KeyItem objects are what the grids show.
     */
    private List<KeyItem> letterRow1;
    private List<KeyItem> letterRow2;
    private List<KeyItem> letterRow3;

    /**
     * Symbol rows of 10, 10 and 5 keys, shown without any case change.
     */
    private List<KeyItem> symbolRow1;
    private List<KeyItem> symbolRow2;
    private List<KeyItem> symbolRow3;

    public CustomKeyboardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomKeyboardView(@NonNull Context context) {
        super(context);
        init(context);
    }

    private void addDividerLine(@NonNull Context context) {
        View view = new View(context);
        view.setBackgroundColor(Color.parseColor("#DADADA"));
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, 1);
        addView(view, layoutParams);
    }

    /**
     * Key lists and views must exist before setKeyState runs, and posting resetKeyState defers it
     * to the message queue instead of running it inside the constructor.
     */
    private void init(@NonNull Context context) {
        initKeyLists();
        initViews(context);
        addDividerLine(context);
        post(this::resetKeyState);
    }

    private void initKeyLists() {
        keyMargin = ResourceExt.getDimenPx(DimenIds.dp_5);

        letterRow1 = new ArrayList<>(10);
        letterRow2 = new ArrayList<>(9);
        letterRow3 = new ArrayList<>(7);

        symbolRow1 = new ArrayList<>(10);
        symbolRow2 = new ArrayList<>(10);
        symbolRow3 = new ArrayList<>(5);

        // One pass fills both key sets. Indexes 0-9, 10-18 and 19-25 split the 26 letters into
        // qwerty rows of 10, 9 and 7, and the i < 25 guard stops at the 25 symbols, which are
        // split 10, 10 and 5 at indexes 10 and 20.
        for (int i = 0; i < 26; ++i) {
            if (i < 10) {
                letterRow1.add(new KeyItem(String.valueOf("qwertyuiopasdfghjklzxcvbnm".charAt(i))));
            } else if (i < 19) {
                letterRow2.add(new KeyItem(String.valueOf("qwertyuiopasdfghjklzxcvbnm".charAt(i))));
            } else {
                letterRow3.add(new KeyItem(String.valueOf("qwertyuiopasdfghjklzxcvbnm".charAt(i))));
            }

            if (i < 25) {
                if (i < 10) {
                    symbolRow1.add(new KeyItem(String.valueOf("1234567890_/:()$?@\"%-.,!'".charAt(i))));
                } else if (i < 20) {
                    symbolRow2.add(new KeyItem(String.valueOf("1234567890_/:()$?@\"%-.,!'".charAt(i))));
                } else {
                    symbolRow3.add(new KeyItem(String.valueOf("1234567890_/:()$?@\"%-.,!'".charAt(i))));
                }
            }
        }
    }

    private void initViews(@NonNull Context context) {
        // Inflating with this as the root attaches the layout's children to this view, which is
        // why the findViewById calls below can find them.
        View.inflate(context, LayoutIds.item_custom_keyboard_view, this);
        findViewById(ResourceIds.stv_hide_board).setOnClickListener(this);

        inputText = (EditText) findViewById(ResourceIds.tv_input);
        // Must follow the inputText lookup, because disableSoftInput acts on that field.
        disableSoftInput();

        levelOneList = (RecyclerView) findViewById(ResourceIds.rv_level_1);
        levelTwoList = (RecyclerView) findViewById(ResourceIds.rv_level_2);
        levelThreeList = (RecyclerView) findViewById(ResourceIds.rv_level_3);

        levelOneAdapter = new KeyAdapter();
        levelTwoAdapter = new KeyAdapter();
        levelThreeAdapter = new KeyAdapter();

        levelOneAdapter.setOnItemClickListener(this);
        levelTwoAdapter.setOnItemClickListener(this);
        levelThreeAdapter.setOnItemClickListener(this);

        levelOneList.setAdapter(levelOneAdapter);
        levelTwoList.setAdapter(levelTwoAdapter);
        levelThreeList.setAdapter(levelThreeAdapter);

        // Span counts match the letter row sizes, so each row fills exactly one grid line;
        // setKeyState resets them for each layout.
        levelOneLayoutManager = new GridLayoutManager(getContext(), 10);
        levelTwoLayoutManager = new GridLayoutManager(getContext(), 9);
        levelThreeLayoutManager = new GridLayoutManager(getContext(), 7);

        levelOneList.setLayoutManager(levelOneLayoutManager);
        levelTwoList.setLayoutManager(levelTwoLayoutManager);
        levelThreeList.setLayoutManager(levelThreeLayoutManager);

        shiftButton = (SuperTextView) findViewById(ResourceIds.key_shift);
        shiftButton.setOnClickListener(this);

        findViewById(ResourceIds.key_delete).setOnClickListener(this);
        findViewById(ResourceIds.key_delete).setOnLongClickListener(this);

        toggleButton = (TextView) findViewById(ResourceIds.key_toggle);
        toggleButton.setOnClickListener(this);

        dashButton = (TextView) findViewById(ResourceIds.key_dash);
        dashButton.setOnClickListener(this);

        findViewById(ResourceIds.key_space).setOnClickListener(this);

        apostropheButton = (TextView) findViewById(ResourceIds.key_apostrophe);
        apostropheButton.setOnClickListener(this);

        doneButton = (TextView) findViewById(ResourceIds.key_done);
        doneButton.setOnClickListener(this);
    }

    private void insertText(@NonNull String text) {
        if (inputText != null) {
            inputText.getSelectionStart();
            throw null;
        }
    }

    private void resetKeyState() {
        setKeyState(0);
    }

    private void updateItemDecorations() {
        for (int i = 0; i < levelOneList.getItemDecorationCount(); i++) {
            levelOneList.removeItemDecorationAt(i);
        }
        for (int i = 0; i < levelTwoList.getItemDecorationCount(); i++) {
            levelTwoList.removeItemDecorationAt(i);
        }
        for (int i = 0; i < levelThreeList.getItemDecorationCount(); i++) {
            levelThreeList.removeItemDecorationAt(i);
        }

        // Each call adds a new GridSpaceDecoration built from the dp_3 dimension to every row, and
        // setKeyState calls this on each layout switch.
        int spacing = ResourceExt.getDimenPx(DimenIds.dp_3);

        levelOneList.addItemDecoration(new GridSpaceDecoration(spacing, 0));
        levelTwoList.addItemDecoration(new GridSpaceDecoration(spacing, 0));
        levelThreeList.addItemDecoration(new GridSpaceDecoration(spacing, 0));
    }

    private void scheduleHide(boolean now) {
        // Removing any queued MSG_HIDE first keeps at most one pending in the handler.
        handler.removeMessages(MSG_HIDE);
        handler.sendEmptyMessageDelayed(MSG_HIDE, now ? 300 : 0);
    }

    /**
     * Shows switchView, if one was set, and then sets this view to GONE, which takes the keyboard
     * out of the layout.
     */
    public void hideKeyboard() {
        if (switchView != null) {
            switchView.setVisibility(VISIBLE);
        }
        setVisibility(GONE);
    }

    /**
     * Calls EditText.setShowSoftInputOnFocus(false) through reflection so that focusing inputText
     * does not raise the system keyboard. Any exception is swallowed: if the method is missing, or
     * if inputText is null (invoking an instance method on a null target throws
     * NullPointerException), the field keeps its default behaviour.
     */
    public void disableSoftInput() {
        try {
            Class<EditText> cls = EditText.class;
            Method setSoftInputShownOnFocus;
            setSoftInputShownOnFocus =
                    cls.getMethod("setShowSoftInputOnFocus", boolean.class);
            setSoftInputShownOnFocus.setAccessible(true);
            setSoftInputShownOnFocus.invoke(inputText, false);
        } catch (Exception ignore) {

        }
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();

        // Shift and toggle each flip one bit of keyState and leave the other bit intact. For
        // example, shift from 0 gives 1, toggle then gives 3 (symbols), and toggle again gives 1,
        // upper-case letters.
        if (id == ResourceIds.key_shift) {
            if ((keyState & STATE_CAPITAL) != 0) {
                setKeyState(keyState & ~STATE_CAPITAL);
            } else {
                setKeyState(keyState | STATE_CAPITAL);
            }
        } else if (id == ResourceIds.key_toggle) {
            if ((keyState & STATE_SYMBOL) != 0) {
                setKeyState(keyState & ~STATE_SYMBOL);
            } else {
                setKeyState(keyState | STATE_SYMBOL);
            }
        } else if (id == ResourceIds.key_delete) {
            inputText.getSelectionStart();
            throw null;
        } else if (id == ResourceIds.key_dash) {
            insertText("-");
        } else if (id == ResourceIds.key_space) {
            insertText(" ");
        } else if (id == ResourceIds.key_apostrophe) {
            insertText("\'");
        } else if (id == ResourceIds.key_done) {
            scheduleHide(false);
        } else if (id == ResourceIds.stv_hide_board) {
            hideKeyboard();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        KeyItem item = (KeyItem) adapter.getItem(position);
    }

    @Override
    public boolean onLongClick(View v) {
        final int id = v.getId();

        if (id == ResourceIds.key_delete) {
            throw null;
        }

        return false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Ten keys and the nine gaps between them fill the inner width. With w = 1080, no padding
        // and keyMargin = 15, keyWidth = (1080 - 135) / 10 = 94, with integer division dropping
        // the half pixel.
        keyWidth = (w - getPaddingStart() - getPaddingEnd() - keyMargin * 9) / 10;
    }

    public void setKeyListener(KeyListener keyListener) {
    }

    /**
     * Reads only the STATE_CAPITAL and STATE_SYMBOL bits; any other bits are stored but ignored.
     * It touches the views and key lists, so it must not run before initViews, and the toggle
     * label names the layout that the button switches to.
     */
    public void setKeyState(int keyState) {
        this.keyState = keyState;
        boolean isSymbol = (keyState & STATE_SYMBOL) != 0;
        boolean isCapital = (keyState & STATE_CAPITAL) != 0;
        toggleButton.setText(isSymbol ? "ABC" : "123符号");
        shiftButton.setVisibility(isSymbol ? GONE : VISIBLE);
        dashButton.setVisibility(isSymbol ? GONE : VISIBLE);
        apostropheButton.setVisibility(isSymbol ? GONE : VISIBLE);
        // Symbol rows hold 10, 10 and 5 keys. Row two is as wide as row one, so its side padding
        // is removed.
        if (isSymbol) {
            levelOneLayoutManager.setSpanCount(10);
            levelTwoLayoutManager.setSpanCount(10);
            levelThreeLayoutManager.setSpanCount(5);

            updateItemDecorations();

            levelOneAdapter.setNewData(symbolRow1);

            levelTwoAdapter.setNewData(symbolRow2);

            levelThreeAdapter.setNewData(symbolRow3);
            levelTwoList.setPadding(0, 0, 0, 0);

        } else {
            levelOneLayoutManager.setSpanCount(10);
            levelTwoLayoutManager.setSpanCount(9);
            levelThreeLayoutManager.setSpanCount(7);

            updateItemDecorations();

            // Nine keys sit under ten, so half a key of padding on each side centres the row; with
            // keyWidth 94, each side gets 47 px.
            levelTwoList.setPadding(keyWidth / 2, 0, keyWidth / 2, 0);

            // Case is rewritten on the stored KeyItem text, so the lists always hold the case that
            // was last applied. toUpperCase and toLowerCase use the default locale.
            for (KeyItem item : letterRow1) {
                String text = item.text;
                text = isCapital ? text.toUpperCase() : text.toLowerCase();
                item.text = text;
            }
            levelOneAdapter.setNewData(letterRow1);

            for (KeyItem item : letterRow2) {
                String text = item.text;
                text = isCapital ? text.toUpperCase() : text.toLowerCase();
                item.text = text;
            }
            levelTwoAdapter.setNewData(letterRow2);

            for (KeyItem item : letterRow3) {
                String text = item.text;
                text = isCapital ? text.toUpperCase() : text.toLowerCase();
                item.text = text;
            }
            levelThreeAdapter.setNewData(letterRow3);

            // The shift icon is refreshed only here. In the symbol branch shift is hidden and
            // keeps its last icon.
            shiftButton.setDrawable(getContext().getResources().getDrawable(isCapital ? DrawableIds.icon_capital_selected : DrawableIds.icon_capital));

        }
    }

    public void setParam(KeyboardParam param) {
        if (inputText != null) {
            throw null;
        }
        if (doneButton != null) {
            throw null;
        }
    }

    public void setSwitchView(View switchView) {
        this.switchView = switchView;
    }

    /**
     * Binds each KeyItem's text to the tv_key view of one item_custom_keyboard_key cell; the same
     * class serves all three rows.
     */
    public static class KeyAdapter extends BaseQuickAdapter<KeyItem, BaseViewHolder> {

        public KeyAdapter() {
            super(LayoutIds.item_custom_keyboard_key);
        }

        @Override
        protected void convert(BaseViewHolder helper, KeyItem item) {
            helper.setText(ResourceIds.tv_key, item.text);
        }
    }

    public static class KeyItem {
        /**
         * Public and mutable because setKeyState changes its case in place.
         */
        public String text;
        public int state = 0;

        public KeyItem(String text) {
            this.text = text;
        }
    }

    public interface KeyListener {
    }

    public static class KeyboardParam {
    }

    /**
     * Replaces the field's whole content, and does nothing if inputText was not found in the
     * layout.
     */
    public void setText(String text) {
        if (inputText != null) {
            inputText.setText(text);
        }
    }
}
