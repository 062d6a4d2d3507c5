/*
 * Lists saved timer entries from test2, newest first, and lets the user load one back into the
 * timer. onCreate reads the advertising_display row, then up to max_count rows, filling the list
 * maps and the static time_cnts array in the same order so that a tapped position indexes straight
 * into time_cnts. Tapping a row or the button starts TimerActivity and closes this screen.
 */
package com.torlerel.stopwatch;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TimerdataActivity extends Activity {
    private SimpleDatabaseHelper helper = null;
    String time = "";
    int data_count = 0;
    int max_count = 200;
    String where;
    int advertising_display = 99;
    String[] where_params;
    /**
     * Raw millisecond counts as text, index-aligned with the list rows and rebuilt on each
     * onCreate.
     */
    public static String[] time_cnts;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timerdata);

        //DB
        //advertising_display
        helper = new SimpleDatabaseHelper(this);
        SQLiteDatabase db2 = helper.getReadableDatabase();
        String[] SELECT_COLUMNS2 = new String[] {"id", "advertising_display"};
        where = "id = ?";
        where_params = new String[1];
        where_params[0] = String.valueOf(1);
        Cursor c2 = db2.query("advertising_display", SELECT_COLUMNS2, where, where_params, null, null, null, null);
        for (boolean hasRow = c2.moveToFirst(); hasRow; hasRow = c2.moveToNext()) {
            advertising_display = c2.getInt(1);
        }
        c2.close();

        //data
        helper = new SimpleDatabaseHelper(this);
        String[] SELECT_COLUMNS = new String[] {"id", "time", "date","time_cnt"};
        // Like the advertising query, this runs on db2; test2 is the table that TimerActivity's
        // save button fills.
        Cursor c = db2.query("test2", SELECT_COLUMNS, null, null, null, null, null, null);

        data_count = c.getCount();
        String[] str1 = new String[data_count];
        String[] str2 = new String[data_count];
        time_cnts = new String[data_count];
        int count = 0;
        // Newest rows come first; with 250 rows, slots 0 to 199 are filled and the break stops the
        // walk.
        for (boolean hasRow = c.moveToLast(); hasRow; hasRow = c.moveToPrevious()) {
            str1[count] = c.getString(1);
            str2[count] = c.getString(2);
            time_cnts[count] = c.getString(3);
            count++;
            if(count==max_count){
                break;
            }
        }
        c.close();
        db2.close();
        ArrayList<Map<String, String>> arrayList = new ArrayList<Map<String, String>>();
        for (int i = 0; i< str1.length; i++) {
            Map<String, String> item = new HashMap<String, String>();
            item.put("title", str1[i]);
            item.put("desc", str2[i]);
            arrayList.add(item);
            // Limits list items to the 200 filled slots, matching time_cnts indexes 0 to 199.
            if(i==max_count-1){
                break;
            }
        }

        // ListViewにセットするアダプターを生成する
        SimpleAdapter adapter = new SimpleAdapter(
                this,   // 第1引数:コンテキスト
                arrayList,  // 第2引数:データが格納されたArrayList
                R.layout.list_item, // 第3引数:ListViewにセットするアイテムの定義したリソースファイル
                new String[] { "title", "desc" },   // 第4引数:Map内のキー
                new int[] { R.id.title, R.id.desc }  // 第5引数:レイアウトファイル内のリソースID
        );

        ListView listView = (ListView) findViewById(R.id.list);
        // スクロールさせる時にチラツキが出るのを抑える
        listView.setScrollingCacheEnabled(false);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(TimerdataActivity.this, TimerActivity.class);
                // Parses the stored count and passes it as an int extra. TimerActivity reads it
                // with getIntExtra under the same key, so a row saved at 83450 reopens the timer
                // at 01:23.4.
                intent.putExtra("time_cnt", Integer.parseInt(time_cnts[position]));
                startActivity(intent);
                // Finishes, so the list is rebuilt, including any new saves, the next time it is
                // opened.
                finish();
            }
        });
    }
    @Override
    public void onStart() {
        super.onStart();
    }
    @Override
    protected void onStop() {
        super.onStop();
    }
    public void onClick(View v) {
        // Opens the timer with no extra, so it starts at 0.
        Intent intent = new Intent(this, TimerActivity.class);
        startActivity(intent);
        finish();
    }
    public void onClick_myapp(View v) {
    }

}
