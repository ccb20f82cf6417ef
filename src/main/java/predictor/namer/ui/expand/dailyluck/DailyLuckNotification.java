/*
 * Builds and posts a system notification that names the user's best-graded attribute of the day,
 * with a short matching text and a ring icon. show creates the tap intent and the builder, then
 * calls setNotification to fill in the content. On Android O and later it uses the framework
 * builder with a high-importance channel; below O it uses the compat builder. setNotification
 * parses age-bracketed texts from a raw XML resource, picks the bracket holding the user's age and
 * the highest grade among that bracket's attribute types, and draws the icon through
 * getCircleIcon. getCircleIcon and getLineIcon render the progress widgets off screen into bitmaps
 * and fall back to the app icon on failure.
 */
package predictor.namer.ui.expand.dailyluck;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.view.View;

import androidx.core.app.NotificationCompat;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import predictor.namer.R;
import predictor.namer.util.DisplayUtil;
import predictor.namer.util.MyUtil;
import predictor.namer.widget.CircleProgress;
import predictor.namer.widget.LineProgressOld;

public class DailyLuckNotification {
    /**
     * The PendingIntent request code and the notification id both come from System.nanoTime cast
     * to int, so successive calls normally post separate notifications instead of replacing
     * earlier ones. Tapping opens AcDailyLuck with memberID as an extra.
     */
    public static final synchronized void show(Context context,DailyLuckData.DailyLuckInfo data, String name,String memberID){

        Intent intent = new Intent(context,AcDailyLuck.class);
        intent.putExtra("memberID",memberID);
        PendingIntent pendingIntent = PendingIntent.getActivity(context,(int)System.nanoTime(),intent,16);
        NotificationManager notificationManager= (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "predictor_namer_dailyluck";
            String CHANNEL_NAME = "每日运势";
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_HIGH);

            // Registering a channel whose ID already exists does not add a second one, so
            // repeating this on every call keeps a single channel.
            notificationManager.createNotificationChannel(notificationChannel);

            Notification.Builder builder = new Notification.Builder(context,CHANNEL_ID)
                    .setContentIntent(pendingIntent)
                    .setTicker(MyUtil.TranslateChar("每日运势",context))
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true)
                    .setOngoing(false)
                    .setDefaults(Notification.DEFAULT_ALL);

            // Content text, title and large icon are set here. If no attribute type matches, the
            // notification is still posted without them.
            setNotification(context, builder,data,name);

            builder.setSmallIcon(R.drawable.ic_launcher);
            builder.setColor(context.getResources().getColor(R.color.colorPrimary));
            notificationManager.notify((int)System.nanoTime(), builder.build());
        } else {
            // Below Android O the ID is only handed to the compat builder; no channel is created.
            String CHANNEL_ID = "predictor_namer_dailyluck";
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context,CHANNEL_ID);
            builder.setContentIntent(pendingIntent);
            builder.setTicker(MyUtil.TranslateChar("每日运势",context));
            builder.setWhen(System.currentTimeMillis());
            builder.setAutoCancel(true);
            builder.setOngoing(false);
            builder.setDefaults(Notification.DEFAULT_ALL);

            setNotification(context, builder,data,name);

            builder.setSmallIcon(R.drawable.ic_launcher);
            builder.setColor(context.getResources().getColor(R.color.colorPrimary));
            notificationManager.notify((int)System.nanoTime(), builder.build());
        }
    }

    /**
     * Compat-builder version; the selection logic is the same as in the framework overload. The
     * first age bracket whose inclusive range holds the age is used and the method returns after
     * it, so a later overlapping bracket is never reached.
     */
    private static final synchronized void setNotification(Context context, androidx.core.app.NotificationCompat.Builder builder, DailyLuckData.DailyLuckInfo data, String name){
        List<Description> descriptions = getDescription(context);
        int age = getAge(data.birthday);
        for(Description description : descriptions){
            if(age>= description.startAge && age <= description.endAge){
                String des = null;
                Description.Item item = null;
                int color = 0;
                float grade = 0;

                // pick the attribute with the highest grade
                for(Map.Entry<String,Description.Item> entry : description.map.entrySet()){
                    String type = entry.getKey();
                    for(AcDailyLuck.attribute attribute : AcDailyLuck.attribute.values()){
                        if(type.toLowerCase(Locale.getDefault()).equals(attribute.name().toLowerCase(Locale.getDefault()))){
                            // The grade is read from gradeMap under the enum name, so the map must
                            // hold that key.
                            float gradeInfo = data.gradeMap.get(attribute.name());
                            // Strict greater-than over a start of 0 keeps the first of equal
                            // grades, and the first matched attribute is taken even at grade 0.
                            if(gradeInfo> grade || item == null){
                                grade = gradeInfo;
                                des = attribute.text;
                                color = attribute.color;
                                item = entry.getValue();
                            }
                        }
                    }
                }

                // No type in the bracket matched an attribute, so nothing is set on the builder.
                if(item == null){
                    return;
                }
                String[] sLib;
                // Gender 1 selects the male texts; any other value selects the female ones.
                if(data.gender == 1){
                    sLib = item.male;
                }else{
                    sLib = item.female;
                }
                // One '#'-separated text is chosen at random; with three texts, nextInt(3) yields
                // index 0, 1 or 2.
                builder.setContentText(MyUtil.TranslateChar(
                        sLib[new Random().nextInt(sLib.length)],context));
                // A negative alpha falls back to 75, so the ring background is fairly transparent
                // light grey.
                builder.setLargeIcon(getCircleIcon(context, des,color,grade,60, Color.WHITE,-0xbfbfc0,-0xf0f10,false));
                // The name is appended in parentheses only when it is non-null and non-empty.
                if(name != null && !"".equals(name)){
                    builder.setContentTitle(MyUtil.TranslateChar("今日"+des+"最佳("+name+")",context));
                }else{
                    builder.setContentTitle(MyUtil.TranslateChar("今日"+des+"最佳",context));
                }
                return;
            }
        }
    }

    /**
     * Same selection as the compat overload, for the framework builder used on Android O and
     * later.
     */
    private static final synchronized void setNotification(Context context, Notification.Builder builder, DailyLuckData.DailyLuckInfo data, String name){
        List<Description> descriptions = getDescription(context);
        int age = getAge(data.birthday);
        for(Description description : descriptions){
            if(age>= description.startAge && age <= description.endAge){
                String des = null;
                Description.Item item = null;
                int color = 0;
                float grade = 0;

                // pick the attribute with the highest grade
                for(Map.Entry<String,Description.Item> entry : description.map.entrySet()){
                    String type = entry.getKey();
                    for(AcDailyLuck.attribute attribute : AcDailyLuck.attribute.values()){
                        if(type.toLowerCase(Locale.getDefault()).equals(attribute.name().toLowerCase(Locale.getDefault()))){
                            float gradeInfo = data.gradeMap.get(attribute.name());
                            if(gradeInfo> grade || item == null){
                                grade = gradeInfo;
                                des = attribute.text;
                                color = attribute.color;
                                item = entry.getValue();
                            }
                        }
                    }
                }

                if(item == null){
                    return;
                }
                String[] sLib;
                if(data.gender == 1){
                    sLib = item.male;
                }else{
                    sLib = item.female;
                }
                builder.setContentText(MyUtil.TranslateChar(
                        sLib[new Random().nextInt(sLib.length)],context));
                builder.setLargeIcon(getCircleIcon(context, des,color,grade,60, Color.WHITE,-0xbfbfc0,-0xf0f10,false));
                if(name != null && !"".equals(name)){
                    builder.setContentTitle(MyUtil.TranslateChar("今日"+des+"最佳("+name+")",context));
                }else{
                    builder.setContentTitle(MyUtil.TranslateChar("今日"+des+"最佳",context));
                }
                return;
            }
        }
    }

    /**
     * Compares calendar years only, so someone born late in one year and checked early in the next
     * counts as age 1. The result is clamped to 0..1000, so a future birthday gives 0.
     */
    private static int getAge(Date birthday){
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        int now = calendar.get(Calendar.YEAR);
        calendar.setTime(birthday);
        int age = now - calendar.get(Calendar.YEAR);
        if(age <0)
            age = 0;
        if(age >1000)
            age = 1000;
        return age;
    }


    /**
     * Renders a CircleProgress of size by size dp off screen into an ARGB bitmap. Any exception
     * while building or drawing it returns the decoded app icon instead.
     */
    public static Bitmap getCircleIcon(Context context, String des, int color, float grade,
                                 int size, int backgroundColor, int fontColor, int alpha, boolean drawShadow){
        int level = alpha;
        try{
            int width = DisplayUtil.dip2px(context,size);
            CircleProgress circleProgress = new CircleProgress(context,width,width);
            circleProgress.setTotal(100f);
            circleProgress.setForeColor(color);
            circleProgress.setAmount(grade);
            circleProgress.setText(MyUtil.TranslateChar(des,context));
            circleProgress.setBackgroundColor(backgroundColor);
            circleProgress.setTextColor(fontColor);

            // Sets the floor for the ring background's alpha: 40 is raised to 75, while 200 stays
            // 200.
            if(level < 75)
                level = 75;
            circleProgress.setProgressBackground(Color.argb(level,240,240,240));
            if(drawShadow){
                circleProgress.setShadowLayer(1.0f,1.0f,1.0f,Color.BLACK);
            }
            Bitmap temp = Bitmap.createBitmap(width,width, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(temp);
            circleProgress.draw(canvas);
            return temp;
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
    }

    /**
     * Line counterpart of getCircleIcon. Width and height in dp are converted to pixels, and the
     * same fallback icon is returned on any exception.
     */
    public static Bitmap getLineIcon(Context context,String des, int color, float grade,int width,int height,int backgroundColor,int textColor,
                                     boolean drawShadow){
        try{
            int widthP = DisplayUtil.dip2px(context,width);
            int heightP = DisplayUtil.dip2px(context,height);
            LineProgressOld lineProgress = new LineProgressOld(context,widthP,heightP);
            lineProgress.setTotal(100);
            lineProgress.setProgressColor(color);
            lineProgress.setAmount(grade);
            lineProgress.setText(MyUtil.TranslateChar(des,context));
            lineProgress.setTextColor(textColor);
            if(drawShadow)
                lineProgress.setShadowLayer(1.0f,1.0f,1.0f,Color.BLACK);

            Bitmap temp = Bitmap.createBitmap(widthP,heightP, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(temp);
            lineProgress.draw(canvas);
            return temp;
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return BitmapFactory.decodeResource(context.getResources(), R.drawable.icon);
    }

    /**
     * The bitmap takes the view's measured size, so the view must already be measured; a zero size
     * makes createBitmap throw.
     */
    private static Bitmap convertViewToBitmap(View view){
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(),view.getMeasuredHeight(),Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Parses the raw resource again on each call. Each Age element starts a new Description with
     * trimmed Start and End ages, and each Item that follows is added to it, keyed by its Type. An
     * Item before any Age throws inside the handler and is printed and skipped. A failed parse
     * returns the brackets read so far, possibly none, in which case no notification text is set.
     */
    private static List<Description> getDescription(Context context){
        List<Description> descriptions = new ArrayList();
        try{
            InputStream inputStream = context.getResources().openRawResource(R.raw.today_short_report);
            SAXParserFactory.newInstance().newSAXParser().parse(inputStream,new DefaultHandler() {
                private Description description;
                @Override
                public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
                    super.startElement(uri, localName, qName, attributes);
                    try{
                        if(localName.equalsIgnoreCase("Age")){
                            description = new Description();
                            descriptions.add(description);
                            description.startAge = Integer.parseInt(attributes.getValue("Start").trim());
                            description.endAge = Integer.parseInt(attributes.getValue("End").trim());
                        }
                        if(localName.equalsIgnoreCase("Item")){
                            description.map.put(attributes.getValue("Type"),new Description.Item(attributes.getValue("Male"),attributes.getValue("Female")));
                        }
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                }
            });
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return descriptions;
    }

    /**
     * One age bracket, inclusive at both ends, mapping attribute type names to their texts.
     */
    public static class Description{
        public int startAge;
        public int endAge;
        public Map<String,Item> map = new HashMap<>();

        public static class Item{
            public String[] male;
            public String[] female;

            /**
             * Both attributes must be present. Each is split on '#', so "a#b#c" gives three texts.
             */
            public Item(String male,String female){
                this.male = male.split("#");
                this.female = female.split("#");
            }
        }
    }
}
