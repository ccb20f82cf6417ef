/*
 * A clickable, focusable button built from my_positive_button_view. The constructor inflates the
 * layout into this RelativeLayout and binds its TextView and ImageView; setText, setImg and
 * getText then act on those two views.
 */
package predictor.namer.ui.expand.faceRecognition.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import predictor.namer.R;

public class MyPositiveButton extends RelativeLayout {
    private ImageView imgview;
    private TextView textView;
    public MyPositiveButton(Context context) {
        // This constructor delegates to the two-argument one, so the views are inflated and bound
        // when it is used.
        this(context, null);
    }

    public MyPositiveButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true makes the inflated views direct children, so findViewById below can
        // find them.
        LayoutInflater.from(context).inflate(R.layout.my_positive_button_view, this,true);
        textView =(TextView) findViewById(R.id.textview);
        imgview =(ImageView) findViewById(R.id.imgview);
        // Lets the whole layout take clicks and focus, not only its child views.
        this.setClickable(true);
        this.setFocusable(true);
    }
    public void setText(String text){
        textView.setText(text);
    }
    public void setImg(){
        // Always sets the same face_button_3 drawable.
        imgview.setImageResource(R.drawable.face_button_3);
    }
    public String getText(){
        // Leading and trailing spaces are removed, so " OK " comes back as "OK".
        return textView.getText().toString().trim();
    }

}
