/*
 * Edits the owner and description of an SP number and stores them in the "spnum" table. onCreate
 * wires both buttons to one listener and prefills the two fields from the "sp_info" extra. saveSp
 * copies the field text into spInfo, then inserts a new row when the id is not positive or updates
 * the row with that _id otherwise. It returns whether the database reported a write. fillFields
 * repeats the prefill step.
 */
package com.ixvatra.security.commumgr;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.drarivik.mguard.R;
import com.daltevex.mosecurity.db.ContactQuery;
import com.ixvatra.security.cache.CacheHolder;
import com.ixvatra.security.sp.SpInfo;

/**
 * 编辑SP号码的内容
 */
public class InterSpEditorActivity extends Activity {
    EditText titleEdit;
    EditText descriptionEdit;
    private Button okButton;
    private Button cancelButton;
    ContactQuery contactQuery;
    SpInfo spInfo;

    /**
     * Leaves a field empty when the matching value is null or empty, so the hint shows instead.
     */
    private void fillFields() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && !bundle.isEmpty() && bundle.containsKey("sp_info")) {
            spInfo = (SpInfo) bundle.getSerializable("sp_info");
            if (spInfo != null) {
                if (spInfo.owner != null && !spInfo.owner.equals("")) {
                    titleEdit.setText(spInfo.owner);
                }
                if (spInfo.description != null && !spInfo.description.equals("")) {
                    descriptionEdit.setText(spInfo.description);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.two_text_editor);

        titleEdit = (EditText)findViewById(R.id.editor_title);
        descriptionEdit = (EditText)findViewById(R.id.editor_description);
        okButton = (Button)findViewById(R.id.editor_btn_ok);
        cancelButton = (Button)findViewById(R.id.editor_btn_cancel);
        okButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        titleEdit.setHint(R.string.se_title_hint);
        descriptionEdit.setHint(R.string.se_description_hint);
        // The database for saveSp comes from this shared query object.
        contactQuery = CacheHolder.getContactQuery(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null && !bundle.isEmpty() && bundle.containsKey("sp_info")) {
            spInfo = (SpInfo) bundle.getSerializable("sp_info");
            if (spInfo != null) {
                if (spInfo.owner != null && !spInfo.owner.equals("")) {
                    titleEdit.setText(spInfo.owner);
                }
                if (spInfo.description != null && !spInfo.description.equals("")) {
                    descriptionEdit.setText(spInfo.description);
                }
            }
        }
    }

    /**
     * Field initializers run before onCreate, so this listener exists when the buttons are wired.
     */
    private View.OnClickListener clickListener = new EditorClickListener(this);
    boolean saveSp() {
        String owner = titleEdit.getText().toString();
        String description = descriptionEdit.getText().toString();
        // An id of zero or less marks a number not yet stored, so a row is inserted instead of
        // updated.
        if (spInfo.id <= 0) {
            spInfo.owner = owner;
            spInfo.description = description;
            // New rows always start with attribute 0 and status 1.
            spInfo.attribute = 0;
            spInfo.status = 1;
            // 新号码，插入一条记录
            if (spInfo != null && spInfo.number != null && !spInfo.number.equals("")) {
                ContentValues values = new ContentValues();
                values.put("number", spInfo.number);
                values.put("owner", spInfo.owner);
                values.put("description", spInfo.description);
                values.put("attribute", Integer.valueOf(spInfo.attribute));
                values.put("status", Integer.valueOf(spInfo.status));
                // SQLiteDatabase.insert returns the new row id or -1 on error, so any row id
                // counts as success.
                return contactQuery.getDatabase().insert("spnum", null, values) > -1L;
            }
            return false;
        } else {
            spInfo.owner = owner;
            spInfo.description = description;
            // An update keeps the stored attribute and sets only the status to 1.
            spInfo.status = 1;
            // 已有记录，按 _id 更新
            if (spInfo != null && spInfo.id != 0L) {
                ContentValues values = new ContentValues();
                values.put("owner", spInfo.owner);
                values.put("description", spInfo.description);
                values.put("attribute", Integer.valueOf(spInfo.attribute));
                values.put("status", Integer.valueOf(spInfo.status));
                // update returns the number of rows changed; for id 7 the argument is "7", and
                // zero rows changed gives false.
                return contactQuery.getDatabase().update("spnum", values, "_id =?",
                        new String[]{"" + String.valueOf(spInfo.id)}) > 0;
            }
            return false;
        }
    }


}
