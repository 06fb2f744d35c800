// Stand-in for an info dialog library (not served by any registry): a dialog with a coloured
// header, icon, title, message, "don't show again" box and one button, built in code.
package e.o.a;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class d_2 {
    public static final String PREFS = "info_dialog";

    public final Context context;
    public Dialog dialog;
    public View content;
    /** Icon. */
    public ImageView c;
    /** Title. */
    public TextView d;
    /** Message. */
    public TextView e_4;
    /** "Don't show again". */
    public CheckBox f;
    /** The button. */
    public Button g;
    /** Dialog id. */
    public int h = 0;

    public d_2(Context context) {
        this.context = context;
        float dp = context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * dp);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        FrameLayout header = new FrameLayout(context);
        header.setId(e_2.ld_color_area);
        header.setBackgroundColor(Color.DKGRAY);
        header.setPadding(pad, pad, pad, pad);
        c = new ImageView(context);
        int icon = (int) (48 * dp);
        header.addView(c, new FrameLayout.LayoutParams(icon, icon, Gravity.CENTER));
        root.addView(header, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        d = new TextView(context);
        d.setTextColor(Color.BLACK);
        d.setTextSize(18);
        d.setGravity(Gravity.CENTER);
        d.setPadding(pad, pad, pad, 0);
        root.addView(d, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        ScrollView scroll = new ScrollView(context);
        e_4 = new TextView(context);
        e_4.setTextColor(Color.DKGRAY);
        e_4.setPadding(pad, pad, pad, pad);
        scroll.addView(e_4);
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                0, 1f));

        f = new CheckBox(context);
        f.setText("Don't show again");
        f.setTextColor(Color.BLACK);
        LinearLayout.LayoutParams boxParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        boxParams.leftMargin = pad;
        root.addView(f, boxParams);

        g = new Button(context);
        g.setText("OK");
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        buttonParams.setMargins(pad, pad / 2, pad, pad);
        root.addView(g, buttonParams);

        content = root;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
    }

    public Context a() {
        return context;
    }

    public View a(int id) {
        return content.findViewById(id);
    }

    /** Shows the dialog unless "don't show again" was ticked for this id earlier. */
    public void b() {
        boolean hidden = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getBoolean("hide_" + h, false);
        if (!hidden) {
            dialog.show();
        }
    }
}
