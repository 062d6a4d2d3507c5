/*
 * Shows the stored test history as a list, newest first. onCreate reads the advertising_display
 * value from row 1, then reads up to max_count rows of test through the same database handle. It
 * copies time and date into parallel arrays and turns them into title/desc maps for a
 * SimpleAdapter; the button handler only closes the screen.
 */
package com.torlerel.stopwatch;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SubActivity extends Activity {
    private SimpleDatabaseHelper helper = null;
    String time = "";
    int data_count = 0;
    /**
     * Cap on rows shown; both the cursor loop and the map loop stop at 200.
     */
    int max_count = 200;
    String where;
    int advertising_display = 99;
    String[] where_params;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sub);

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
        String[] SELECT_COLUMNS = new String[] {"id", "time", "date"};
        // db2, opened from the first helper, is still open here; it is closed only after both
        // cursors are done.
        Cursor c = db2.query("test", SELECT_COLUMNS, null, null, null, null, null, null);

        data_count = c.getCount();
        String[] str1 = new String[data_count];
        String[] str2 = new String[data_count];
        int count = 0;
        // Walks from the last row back, so the newest inserts come first. With 250 rows the arrays
        // get length 250, slots 0 to 199 get the newest 200 rows, and the break ends the walk.
        for (boolean hasRow = c.moveToLast(); hasRow; hasRow = c.moveToPrevious()) {
            str1[count] = c.getString(1);
            str2[count] = c.getString(2);
            count++;
            if(count==max_count){
                break;
            }
        }
        c.close();
        db2.close();
        ArrayList<Map<String, String>> arrayList = new ArrayList<Map<String, String>>();
        // Stops at index max_count-1, so in the 250-row case only the filled slots 0 to 199 become
        // list items; an empty table gives an empty list.
        for (int i = 0; i< str1.length; i++) {
            Map<String, String> item = new HashMap<String, String>();
            item.put("title", str1[i]);
            item.put("desc", str2[i]);
            arrayList.add(item);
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
        // Returns by closing this screen; nothing is written here.
        finish();
    }

    public void onClick_myapp(View v) {
    }

}
