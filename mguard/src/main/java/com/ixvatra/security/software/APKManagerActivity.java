/*
 * Finds APK files under external storage, lists them, and lets the user select, inspect, install
 * or delete them. onCreate wires the views and buttons and then posts MSG_INIT, whose handler
 * starts an ApkScanThread on the storage root. The rows live in items, which the adapter shows,
 * and also in installedItems and otherItems. installedCount, uninstalledCount and totalSize hold
 * the totals. deleteSelected and onActivityResult must keep all of these in step. Row taps store
 * selectedPosition, which the details dialog, the install call and onActivityResult later read,
 * and deleteOnly decides whether a delete removes one row or every checked row.
 */
package com.ixvatra.security.software;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.drarivik.kpref.PrefManager;
import com.drarivik.mguard.R;
import com.ixvatra.security.model.ApkItem;
import com.ixvatra.security.util.DialogBuilder;
import com.ixvatra.security.util.FlowFormat;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * APK管理界面，显示手机中的安装文件，并对其执行删除、安装等操作。
 */
public class APKManagerActivity extends Activity
{
    
    /**
     * MSG_INIT makes the handler show the search directory and start the scan. MSG_EMPTY switches
     * the screen to its empty state.
     */
    private static final int MSG_INIT = 0;
    private static final int MSG_RESET = 0;
    static final int MSG_EMPTY = 2;
    
    /**
     * The ids of the two dialogs that onCreateDialog builds.
     */
    private final static int DIALOG_DELETE_CONFIRM = 0;
    private final static int DIALOG_DETAILS = 1;
    
    /**
     * The rows the adapter shows. Select-all, updateSelectAllButton and deleteSelected index this
     * list with adapter positions, so the two must stay in the same order.
     */
    List items = null;
    //已安装的apk列表
    List installedItems = null;
    /**
     * Rows that are not installed. onActivityResult moves matching rows from here into
     * installedItems once their package is found installed.
     */
    List otherItems = null;
    /**
     * Null until a list is attached. Both bottom buttons return early while it is null, so clicks
     * made during the scan do nothing.
     */
    ApkListAdapter adapter = null;
    /**
     * File rows only, with headers excluded. The sum of both counts drives the top info text and
     * the empty screen.
     */
    int installedCount = 0;
    int uninstalledCount = 0;
    ListView listView = null;
    ProgressBar progressBar;
    TextView centerInfoText;
    /**
     * Sum of item sizes, lowered by each successful delete and shown through FlowFormat.
     */
    long totalSize = 0;
    TextView topInfoText = null;
    TextView searchDirText = null;
    
    //删除按钮
    Button deleteButton = null;
    //全选按钮
    Button selectAllButton = null;
    
    //列表项的点击产生的取得此项的位置，然后根据此位置弹出详细信息列表项
    int selectedPosition = 0;
    
    // The row whose details dialog asked for deletion; null deletes every checked row.
    ApkItem deleteOnly = null;
    
    boolean destroyed = false;
    
    /**
     * Types 1 and 3 mark header rows that are never deleted. In deleteSelected, type 2 counts as
     * installed and every other type as not installed.
     */
    private static final int TYPE_INSTALLED_HEADER = 1;
    private static final int TYPE_OTHER_HEADER = 3;
    /**
     * Select-all skips this type, but deleteSelected and updateSelectAllButton treat it like an
     * ordinary file row.
     */
    private static final int TYPE_FOUR = 4;

    
    /**
     * Separate select-all toggle states for the options menu, one for each header type.
     */
    boolean allInstalledSelected = false;
    boolean allOtherSelected = false;
    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // requestWindowFeature must run before setContentView, or the framework throws.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.file_manager_apk_activity);
        
        TextView txt = (TextView) findViewById(R.id.apk_title_txt);
        
        txt
                .setText(com.drarivik.mguard.R.string.apk_manager_activity_title);
        
        deleteButton = (Button) findViewById(R.id.apk_delete_btn);
        deleteButton
                .setText(com.drarivik.mguard.R.string.delete_text);
        deleteButton.setOnClickListener(new Button.OnClickListener()
        {
            
            public void onClick(View v)
            {
                if (adapter == null)
                {
                    return;
                }
                // Clears any row left over from a details dialog, so the confirm dialog or the
                // direct call deletes every checked row.
                deleteOnly = null;
                // When this preference is true, deletion runs without confirmation. The checkbox
                // in the confirm dialog sets it.
                boolean withoutConfirm = PrefManager.getPreferences(
                    APKManagerActivity.this).getBoolean(
                    getString(R.string.fm_list_apk_delete_show_dialog_sp_key),
                    false);
                
                if (withoutConfirm)
                {
                    deleteSelected();
                }
                else
                {
                    // showDialog builds the confirm dialog only once and reuses it, because it is
                    // never removed, so its checkbox starts from the preference read on first
                    // creation.
                    APKManagerActivity.this.showDialog(DIALOG_DELETE_CONFIRM);
                }
            }
        });
        
        selectAllButton = (Button) findViewById(R.id.apk_switch_btn);
        selectAllButton.setText(R.string.fm_list_apk_selectall_btn_txt);
        selectAllButton.setOnClickListener(new Button.OnClickListener()
        {
            
            public void onClick(View v)
            {
                if (adapter == null)
                {
                    return;
                }
                // The button's own text holds the toggle state: while it reads "select all", a
                // click selects.
                boolean selectAll = (selectAllButton.getText().equals(
                        getString(R.string.fm_list_apk_selectall_btn_txt)));
                
                // Counts with the adapter but indexes items, so both must list the same rows in
                // the same order. Header types 1, 3 and 4 are left untouched.
                for (int i = 0; i < adapter.getCount(); i++)
                {
                	int type = ((ApkItem) items.get(i)).type;
                	
                	if(TYPE_INSTALLED_HEADER == type || TYPE_OTHER_HEADER == type || TYPE_FOUR == type) {
                		continue;
                	}
                	
                    ((ApkItem) items.get(i)).setSelected(selectAll);
                }
                
                // The label flips after the rows change, so the next click does the opposite.
                if (selectAll)
                {
                    selectAllButton.setText(R.string.fm_list_apk_noselectall_btn_txt);
                }
                else
                {
                    selectAllButton.setText(R.string.fm_list_apk_selectall_btn_txt);
                }
                adapter.notifyDataSetChanged();
            }
        });
        
        this.progressBar = (ProgressBar) this
                .findViewById(R.id.apk_load_waiting_bar);
        this.centerInfoText = (TextView) this
                .findViewById(R.id.apk_center_info_text);
        
        searchDirText = (TextView) this
                .findViewById(R.id.apk_search_dir_text);
        
        this.listView = (ListView) findViewById(R.id.apk_manager_list);
        this.topInfoText = (TextView) findViewById(R.id.apk_manager_top_info);
        
        // The message is handled later on this thread's looper, after onCreate has found every
        // view the handler touches.
        handler.sendEmptyMessage(MSG_INIT);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                // Kept for createDetailsDialog, the install button and onActivityResult, which all
                // read the row at this position.
                selectedPosition = position;
                //如果选择的是第一个项则显示的是分割线，说明有几种类型的apk
                if((selectedPosition == 0) && (parent.getAdapter().getCount() > 1))
                {
                    if(((ApkItem)parent.getAdapter().getItem(0)).type == TYPE_INSTALLED_HEADER)
                    {
                        for(int i=1;i<parent.getAdapter().getCount();i++)
                        {
                            ((ApkItem)parent.getAdapter().getItem(i)).setSelected(true);
                        }
                    }
                    else if(((ApkItem)parent.getAdapter().getItem(0)).type == TYPE_OTHER_HEADER)
                    {
                        for(int i=1;i<parent.getAdapter().getCount();i++)
                        {
                            ((ApkItem)parent.getAdapter().getItem(i)).setSelected(true);
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // Removing first forces onCreateDialog to build a new details dialog for this
                    // row. Without it, the cached dialog of an earlier row would show again.
                    removeDialog(DIALOG_DETAILS);
                    showDialog(DIALOG_DETAILS);
                }
            }
        });

        // Sends a usage event named for this screen.
        com.daltevex.mosecurity.stats.StatsReporter.report(this, "mg_apk_main");
    }
    
    /**
	 * 根据最后一个可选项的选中状态更新全选按钮文字
	 */
	final void updateSelectAllButton() {
		// Only the last row that is not type 1 or 3 decides the text. For example, selected,
		// unselected, selected gives "deselect all". An empty list also gives "deselect all". Type
		// 4 rows count here, although select-all skips them.
		int lastUnselected = 0;
		int type;
		
		
		// Each file row overwrites the flag, so after the loop it reflects only the last file row
		// visited.
		for (int i = 0; i < items.size(); i++) {
			ApkItem item = (ApkItem) items.get(i);
			type = item.type;
			
			if(type == TYPE_INSTALLED_HEADER || type == TYPE_OTHER_HEADER) {
			    continue;
			}

			if (!item.isSelected()) {
				lastUnselected = 1;
			} else {
				lastUnselected = 0;
			}
		}

		if (lastUnselected != 0) {
			selectAllButton.setText(R.string.fm_list_apk_selectall_btn_txt);
		} else {
			selectAllButton.setText(R.string.fm_list_apk_noselectall_btn_txt);
		}
	}
    
    @Override
    public void onDestroy()
    {
        // Set before super.onDestroy, so it is already true while the activity tears down.
        this.destroyed = true;
        super.onDestroy();
    }
    
    /**
     * 删除选中的apk
     */
    private void deleteSelected()
    {
        // Snapshots taken before deletion, so the toast can report how much was removed.
        int originalInstalledCount = installedCount;
        int originalUninstalledCount = uninstalledCount;
        long originalTotalSize = totalSize;
        
        ApkItem item = null;
        
        // Walks backwards so that items.remove(i) cannot shift rows not yet visited. Adapter index
        // i must equal items index i.
        for (int i = listView.getAdapter().getCount() - 1; i >= 0; i--)
        {
            item = (ApkItem) this.listView.getAdapter().getItem(i);
            if(item.type == TYPE_INSTALLED_HEADER || item.type == TYPE_OTHER_HEADER)
            {
                continue;
            }
            // With deleteOnly set, the match is by object identity, so only that exact row is
            // removed even if another row has the same path.
            if (deleteOnly == null ? item.isSelected() : item == deleteOnly)
            {
                //删除文件
                // A file that could not be deleted keeps its row and the totals.
                File f = new File(item.getPath());
                // If delete fails because the file is already gone, exists is false and the row is
                // still removed as if it had been deleted.
                if (!f.delete() && f.exists())
                {
                    continue;
                }
                // Type 2 rows leave installedItems. Every other type, including 4, leaves
                // otherItems and lowers uninstalledCount.
                if (item.type == 2)
                {
                    installedCount--;
                    items.remove(i);
                    installedItems.remove(item);
                }
                else
                {
                    uninstalledCount--;
                    items.remove(i);
                    otherItems.remove(item);
                }
                // Runs for both branches. With 12 MB in total and a 4 MB file removed, 8 MB is
                // left.
                totalSize -= item.getSize();
            }
        }
        
        // Refreshes the header with the new file count and formatted size before the adapter
        // redraws.
        topInfoText.setText(String.format(getString(R.string.fm_list_apk_top_info),
                (this.installedCount + this.uninstalledCount),
                FlowFormat.format(this.totalSize)));
        adapter.notifyDataSetChanged();
        
        // Reports the difference between before and after. For example, 5 files and 12 MB before,
        // 3 files and 8 MB after, gives 2 files and 4 MB.
        String toastText = String
                .format(
                        getString(R.string.fm_list_delete_apk_toast),
                        ((originalInstalledCount + originalUninstalledCount) - (this.installedCount + this.uninstalledCount)),
                        FlowFormat.format(originalTotalSize - this.totalSize));
        
        Toast.makeText(this, toastText, Toast.LENGTH_SHORT).show();
        
        // Header rows are not counted, so a list left with only headers still counts as empty.
        if ((this.installedCount + this.uninstalledCount) <= 0)
        {
            // Goes through the handler, like the scan start, rather than changing the views
            // directly.
            handler.sendEmptyMessage(MSG_EMPTY);
        }
    }
    
    /**
     * Built in a field initializer with no looper given, so it binds to the thread creating the
     * activity, and its messages run there where views may be touched.
     */
    Handler handler = new Handler()
    {
        public void handleMessage(Message msg)
        {
            
            switch (msg.what)
            {
                case MSG_INIT:
                    // The scan is started with this activity and the external storage root. The
                    // same path is shown in the search directory text.
                    File dir = Environment.getExternalStorageDirectory();
                    searchDirText.setText(String.format(getString(R.string.apk_search_dir), dir.getPath()));
                    new ApkScanThread(APKManagerActivity.this, dir).start();
                    break;
                case MSG_EMPTY:
                    // Empty state: the spinner, top info and search directory hide, and only the
                    // centre message shows.
                    progressBar.setVisibility(View.GONE);
                    centerInfoText.setVisibility(View.VISIBLE);
                    topInfoText.setVisibility(View.GONE);
                    searchDirText.setVisibility(View.GONE);
                    break;
            }
        }
    };
    
    /**
     * 创建删除确认及详细信息对话框
     */
    @Override
    protected Dialog onCreateDialog(int id)
    {
        // Returns null for ids other than the two dialog ids.
        Dialog dialog = null;
        switch (id)
        {
            case DIALOG_DELETE_CONFIRM:
                
                dialog = createDeleteConfirmDialog();
                
                break;
                
            case DIALOG_DETAILS:
                
                dialog = createDetailsDialog();
                
                break;
        }
        
        return dialog;
    }
    
    private Dialog createDetailsDialog()
    {
        
        DialogBuilder builder = null;
        // Reads the row at the moment of creation. This is correct only because the item click
        // listener removes the cached dialog first. The final item is captured by the delete
        // button below.
        final ApkItem item = (ApkItem) this.listView.getAdapter().getItem(selectedPosition);
        Date date = new Date(item.getLastModified());
        // Formats in the default time zone, so the date shown is the local calendar day of the
        // last change.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String modifiedDate = simpleDateFormat.format(date);
        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The location row shows the path up to its last separator, so /sdcard/a.apk gives
        // /sdcard. A path without a separator makes substring throw.
        View view = li.inflate(R.layout.software_manager_apk_details, null);
        
        ((CustomTextView) view.findViewById(R.id.apk_manager_details_name)).setDisplayText(String
                .format(getString(R.string.fm_list_apk_details_name), item.getName()));
        TextView info = ((TextView) view.findViewById(R.id.apk_manager_details_size));
        info.setText(String.format(getString(R.string.fm_list_apk_details_size),
                FlowFormat.format(item.getSize())));
        
        ((CustomTextView) view.findViewById(R.id.apk_manager_details_location)).setDisplayText(String
                .format(
                        getString(R.string.fm_list_apk_details_location),
                        item.getPath().substring(0, item.getPath().lastIndexOf(File.separatorChar))));
        
        ((TextView) view.findViewById(R.id.apk_manager_details_date))
                .setText(String.format(getString(R.string.fm_list_apk_details_modify_date), modifiedDate));
        builder = new DialogBuilder(this, (byte) 0);
        builder.setTitle(getString(R.string.fm_list_apk_details_title));
        builder.setView(view);
        builder.setPositiveButton(R.string.delete_text, new DialogInterface.OnClickListener()
        {
            
            public void onClick(DialogInterface dialog, int which)
            {
                // Uses the same skip-confirmation check as the delete button, and deletes only
                // the row shown here.
                deleteOnly = item;
                boolean withoutConfirm = PrefManager.getPreferences(
                    APKManagerActivity.this).getBoolean(
                        getString(R.string.fm_list_apk_delete_show_dialog_sp_key),
                        false);
                
                if (withoutConfirm)
                {
                    deleteSelected();
                }
                else
                {
                    APKManagerActivity.this.showDialog(DIALOG_DELETE_CONFIRM);
                }
            }
        });
        builder.setNeutralButton(R.string.fm_list_delete_apk_install_btn, new DialogInterface.OnClickListener()
        {
            
            public void onClick(DialogInterface dialog, int which)
            {
                
                // Passes the position, not the item, so it relies on selectedPosition still naming
                // the row shown in this dialog.
                ActivityUtil.installApk(
                    APKManagerActivity.this, selectedPosition);
                
            }
        });
        
        builder.setOnDismissListener(
                new DialogInterface.OnDismissListener()
                {
                    
                    public void onDismiss(DialogInterface dialog)
                    {
                        
                        
                    }
                });
        return builder.create();
    }
    
    private Dialog createDeleteConfirmDialog()
    {
        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = li.inflate(R.layout.dialog_checkdialog, null);
        
        CheckBox checkBox = (CheckBox) view
                .findViewById(R.id.firewall_checkdialog_checkbox1);
        
        TextView messageText = (TextView) view
                .findViewById(R.id.firewall_checkdialog_text1);
        // The layout's checkbox and text are reused here for the APK delete question.
        messageText.setText(R.string.apk_manager_delete_notify);
        
        boolean withoutConfirm = PrefManager.getPreferences(
            APKManagerActivity.this).getBoolean(
            getString(R.string.fm_list_apk_delete_show_dialog_sp_key),
            false);
        
        // The checkbox mirrors the stored preference. Each click commits at once, even if the
        // dialog is then cancelled.
        checkBox.setChecked(withoutConfirm);
        
        checkBox.setOnClickListener(new Button.OnClickListener() {
            
            public void onClick(View v) {
                
                boolean isChecked = ((CheckBox) v).isChecked();
                // commit writes at once and synchronously. A checked box means that later deletes
                // skip this dialog.
                PrefManager.getPreferences(APKManagerActivity.this)
                        .edit().putBoolean(
                                getString(R.string.fm_list_apk_delete_show_dialog_sp_key),
                                isChecked).commit();
                
            }
        });
        
        DialogBuilder builder = new DialogBuilder(
            this, (byte) 0);
        builder.setTitle(R.string.pm_dialog_close_title);
        builder.setView(view);
        builder.setPositiveButton(
                getString(R.string.positive_btn_text),
                new DialogInterface.OnClickListener() {
                    
                    public void onClick(DialogInterface dialog,
                            int which) {
                        // Deletes one row or all checked rows, depending on what the caller put in
                        // deleteOnly before showing the dialog.
                        deleteSelected();
                    }
                });
        // Cancel leaves both deleteOnly and the selection as they are.
        builder.setNegativeButton(
                getString(R.string.btn_cancel),
                new DialogInterface.OnClickListener() {
                    
                    public void onClick(DialogInterface dialog,
                            int which) {
                    }
                });
        return builder.create();
    }
    
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // resultCode and data are not read. Whether the install worked is decided by asking the
        // package manager below.
        switch (requestCode)
        {
            //安装后刷新列表
            case 0:
                
                // Request code 0 refreshes the list after an install attempt on the row at
                // selectedPosition.
                if (listView.getAdapter() == null)
                {
                    return;
                }
                
                ApkItem item = (ApkItem) this.listView.getAdapter().getItem(this.selectedPosition);
                
                // Type 2 rows are already installed, so nothing changes.
                if (item.type == 2)
                {
                    return;
                }
                
                // GET_PERMISSIONS only adds permission data to each PackageInfo. The loop needs
                // just the package name.
                List packageList = this.getPackageManager().getInstalledPackages(
                    PackageManager.GET_PERMISSIONS);
                
                boolean installed = false;
                
                // Linear search of installed packages by exact package name.
                for (Iterator it = packageList.iterator(); it.hasNext();)
                {
                    PackageInfo pi = (PackageInfo) it.next();
                    
                    // A null package name on the row never equals a real one, so such a row counts
                    // as not installed.
                    if (pi.applicationInfo.packageName.equals(item.getPackageName()))
                    {
                        installed = true;
                        break;
                    }
                }
                
                if (installed)
                {
                    
                    // Both loops stop at index 1, so otherItems.get(0) is never matched or
                    // removed.
                    for (int i = otherItems.size() - 1; i > 0; i--)
                    {
                        //设置卸载状态为已安装
                        ApkItem tmpPackage = (ApkItem) otherItems.get(i);
                        if (tmpPackage.getPackageName() != null
                            && tmpPackage.getPackageName().equalsIgnoreCase(item.getPackageName()))
                        {
                            
                            // Every other row with the same package name is moved too. Matching
                            // here is exact, but the outer check ignores case. For example, with
                            // [H, A(x), B(y), C(x)] the first match is C at i=3, and the inner
                            // loop moves C and A and lowers i twice. That leaves [H, B], and the
                            // outer loop then ends.
                            for (int j = otherItems.size() - 1; j > 0; j--)
                            {
                                ApkItem tmpPackage2 = (ApkItem) otherItems.get(j);
                                if (tmpPackage.getPackageName().equals(tmpPackage2.getPackageName()))
                                {
                                    // 删除安装文件列表中记录
                                    otherItems.remove(j);
                                    tmpPackage2.type = 2;
                                    tmpPackage2.setSelected(true);
                                    tmpPackage2.setInstalled(true);
                                    // Inserted at index 1, right after the first entry of
                                    // installedItems. The row is marked installed and selected.
                                    installedItems.add(1,tmpPackage2);
                                    // Moves one file from the not-installed total to the installed
                                    // total. totalSize is unchanged because the file still exists.
                                    installedCount += 1;
                                    uninstalledCount -= 1;
                                    // Keeps the outer index inside the list, which has just become
                                    // shorter.
                                    i--;
                                }
                            }
                        }
                    }
                }
                // items is rebuilt as installedItems followed by otherItems, and then a fresh
                // adapter is attached.
                items.clear();
                items.addAll(installedItems);
                items.addAll(otherItems);
                
                // A new adapter replaces the old one, so the adapter field and the list view point
                // at the same object again.
                adapter = new ApkListAdapter(this,
                        APKManagerActivity.this
                                .getApplicationContext(), items);
                listView.setAdapter(adapter);
                listView.invalidateViews();
                
                break;
        }
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_apk_manager, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        
        // Menu item 0 belongs to a type 1 header and item 1 to a type 3 header. When row 0 is
        // neither, visibility stays as it was.
        if(listView.getAdapter() == null){
            // With no adapter there are no headers, so both select-all menu entries are hidden.
            menu.getItem(0).setVisible(false);
            menu.getItem(1).setVisible(false);
        } else if(((ApkItem)listView.getAdapter().getItem(0)).type == TYPE_INSTALLED_HEADER) {
            menu.getItem(0).setVisible(true);
            menu.getItem(1).setVisible(false);
        } else if(((ApkItem)listView.getAdapter().getItem(0)).type == TYPE_OTHER_HEADER) {
            menu.getItem(0).setVisible(false);
            menu.getItem(1).setVisible(true);
        }
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        
        if(listView.getAdapter() == null) {
            // Reports the selection as handled even though nothing can be selected yet.
            return true;
        }
        
        // Toggles every row below the header. Each header type keeps its own flag, and the menu
        // title flips between "all" and "cancel all".
        if(((ApkItem)listView.getAdapter().getItem(0)).type == TYPE_INSTALLED_HEADER) {
            if(allInstalledSelected) {
                for(int i=1;i<listView.getAdapter().getCount();i++)
                {
                    ((ApkItem)listView.getAdapter().getItem(i)).setSelected(false);
                }
                item.setTitle(R.string.btn_all);
                allInstalledSelected = false;
            } else {
                for(int i=1;i<listView.getAdapter().getCount();i++)
                {
                    ((ApkItem)listView.getAdapter().getItem(i)).setSelected(true);
                }
                item.setTitle(R.string.btn_cancelAll);
                allInstalledSelected = true;
            }
        } else if(((ApkItem)listView.getAdapter().getItem(0)).type == TYPE_OTHER_HEADER) {
            if(allOtherSelected) {
                for(int i=1;i<listView.getAdapter().getCount();i++)
                {
                    ((ApkItem)listView.getAdapter().getItem(i)).setSelected(false);
                }
                item.setTitle(R.string.btn_all);
                allOtherSelected = false;
            } else {

                for(int i=1;i<listView.getAdapter().getCount();i++)
                {
                    ((ApkItem)listView.getAdapter().getItem(i)).setSelected(true);
                }
                item.setTitle(R.string.btn_cancelAll);
                allOtherSelected = true;
            }
        }
        
        // Redraws the rows whose selection changed, using the adapter field, which is set whenever
        // listView has an adapter here.
        adapter.notifyDataSetChanged();
        // Keeps the bottom select-all button text consistent with the new selection.
        updateSelectAllButton();
        return true;
    }
}
