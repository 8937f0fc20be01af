/*
 * Part of the Compose stand-in (androidx.compose.ui.node.LayoutNode): one emitted node with its modifier,
 * measure policy and children, shown as a plain Android view: a Text as a TextView, a text field as an
 * EditText, a column or row as a LinearLayout, anything else as a FrameLayout.
 */
package E0;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public final class LayoutNode {
    public final ArrayList<LayoutNode> children = new ArrayList<>();
    public f0.q_2 modifier = f0.n_2.b;
    public C0.I_2 measurePolicy;
    public T.j0_2 locals;
    public int compositeKeyHash;
    /** Text shown by a Text node, or the value of a text field. */
    public String text;
    /** Called with the new text when a text field is typed into. */
    public h6.c_2 onValueChange;
    /** A text field's placeholder, shown while it is empty. */
    public String hint;
    /** A Canvas node's draw block, run on a DrawScope (o0.d_2) when its view is drawn. */
    public h6.c_2 draw;

    /** A Canvas node's view: its draw block draws on the view's canvas at the view's size; it shows what a semantics block says. */
    public static final class CanvasView extends android.widget.TextView {
        public final h6.c_2 draw;

        CanvasView(Context context, h6.c_2 draw) {
            super(context);
            this.draw = draw;
        }

        @Override
        protected void onDraw(android.graphics.Canvas canvas) {
            draw.c(new o0.d_2(canvas, l0.f_2.pack(getWidth(), getHeight()), getResources().getDisplayMetrics().density));
        }
    }

    /** Emits a node with the modifier and measure policy, running content to emit its children. */
    public static LayoutNode emit(T.q_2 composer, f0.q_2 modifier, C0.I_2 measurePolicy, Runnable content) {
        composer.d0();
        if (composer.O) {
            composer.m(j_2.b);
        } else {
            composer.m0();
        }
        LayoutNode node = (LayoutNode) composer.a.current();
        node.modifier = modifier != null ? modifier : f0.n_2.b;
        node.measurePolicy = measurePolicy;
        node.text = null;
        node.onValueChange = null;
        node.hint = null;
        node.draw = null;
        if (content != null) {
            content.run();
        }
        composer.q(true);
        return node;
    }

    public View toView(Context context) {
        View view;
        if (draw != null) {
            view = new CanvasView(context, draw);
        } else if (onValueChange != null) {
            EditText field = new EditText(context);
            field.setText(text);
            field.setHint(hint);
            h6.c_2 listener = onValueChange;
            field.addTextChangedListener(new TextWatcher() {
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                public void afterTextChanged(Editable s) {
                    listener.c(s.toString());
                }
            });
            view = field;
        } else if (text != null) {
            TextView textView = new TextView(context);
            textView.setText(text);
            view = textView;
        } else {
            ViewGroup group;
            int kind = measurePolicy != null ? measurePolicy.kind : C0.I_2.BOX;
            if (kind == C0.I_2.BOX) {
                group = new FrameLayout(context);
            } else {
                LinearLayout linear = new LinearLayout(context);
                linear.setOrientation(kind == C0.I_2.COLUMN ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
                group = linear;
            }
            for (LayoutNode child : children) {
                group.addView(child.toView(context));
            }
            view = group;
        }
        for (f0.q_2 element : modifier.elements()) {
            element.applyTo(view);
        }
        return view;
    }
}
