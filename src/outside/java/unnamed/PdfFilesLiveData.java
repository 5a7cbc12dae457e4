/*
 * Loads every row of a stored Room query into a list of PdfFile objects for a ComputableLiveData,
 * which runs compute on the given executor. The first compute registers a PdfTableObserver for
 * pdf_table on the database's invalidation tracker. Each compute then runs the query, maps each
 * cursor row to a new PdfFile, and closes the cursor. The query is released only when this object
 * is finalized.
 */
package unnamed;

import android.database.Cursor;

import com.taldavo.android.common.models.PdfFile;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class PdfFilesLiveData extends ComputableLiveData<List<PdfFile>> {
    public final DownloadDao database;
    public final RoomSQLiteQuery query;

    /**
     * Stays null until the first compute. The field keeps the observer strongly reachable, because
     * addWeakObserver lets the tracker hold it only weakly.
     */
    public InvalidationTracker.Observer observer;

    public PdfFilesLiveData(DownloadDao database, Executor executor, RoomSQLiteQuery query) {
        super(executor);
        this.database = database;
        this.query = query;
    }

    /**
     * Runs only when the garbage collector finalizes this object, so the query stays usable for
     * every compute until then.
     */
    @Override
    public void finalize() {
        query.release();
    }

    @Override
    public List<PdfFile> compute() {
        // The null check means registration happens once per instance, not on every recompute.
        if (observer == null) {
            observer = new PdfTableObserver(this, "pdf_table");
            database.db.getInvalidationTracker().addWeakObserver(observer);
        }
        final Cursor cursor = database.db.query(query);
        try {
            // Column indexes are looked up by name once per compute, not once per row.
            // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks a column,
            // and the finally block still closes the cursor.
            final int _cursorIndexOfUserId = cursor.getColumnIndexOrThrow("userId");
            final int _cursorIndexOfFileUrl = cursor.getColumnIndexOrThrow("fileUrl");
            final int _cursorIndexOfTitle = cursor.getColumnIndexOrThrow("title");
            final int _cursorIndexOfPageType = cursor.getColumnIndexOrThrow("pageType");
            final int _cursorIndexOfPageTypeLabel = cursor.getColumnIndexOrThrow("pageTypeLabel");
            final int _cursorIndexOfUpdatedTime = cursor.getColumnIndexOrThrow("updatedTime");
            final int _cursorIndexOfFileStoragePath = cursor.getColumnIndexOrThrow("fileStoragePath");
            final int _cursorIndexOfFileDownloadDate = cursor.getColumnIndexOrThrow("file_download_date");
            final int _cursorIndexOfFileDownloadStatus = cursor.getColumnIndexOrThrow("file_download_status");
            final int _cursorIndexOfIsDownloadingInProgress = cursor.getColumnIndexOrThrow("is_downloading_in_progress");
            final List<PdfFile> _result = new ArrayList<PdfFile>(cursor.getCount());
            while(cursor.moveToNext()) {
                final PdfFile _item;
                final Long _tmpUpdatedTime;
                // isNull is checked before getLong so that SQL NULL stays a null Long rather than
                // becoming a number.
                if (cursor.isNull(_cursorIndexOfUpdatedTime)) {
                    _tmpUpdatedTime = null;
                } else {
                    _tmpUpdatedTime = cursor.getLong(_cursorIndexOfUpdatedTime);
                }
                final Long _tmpFileDownloadDate;
                if (cursor.isNull(_cursorIndexOfFileDownloadDate)) {
                    _tmpFileDownloadDate = null;
                } else {
                    _tmpFileDownloadDate = cursor.getLong(_cursorIndexOfFileDownloadDate);
                }
                final Boolean _tmpIsDownloadingInProgress;
                final Integer _tmp;
                // The stored integer becomes a three-state Boolean. NULL gives null, 0 gives
                // false, and any other value, such as 1 or 2, gives true.
                if (cursor.isNull(_cursorIndexOfIsDownloadingInProgress)) {
                    _tmp = null;
                } else {
                    _tmp = cursor.getInt(_cursorIndexOfIsDownloadingInProgress);
                }
                if (_tmp == null) {
                    _tmpIsDownloadingInProgress = null;
                } else {
                    _tmpIsDownloadingInProgress = _tmp != 0;
                }
                _item = new PdfFile();
                final String _tmpUserId;
                _tmpUserId = cursor.getString(_cursorIndexOfUserId);
                _item.setUserId(_tmpUserId);
                final String _tmpFileUrl;
                _tmpFileUrl = cursor.getString(_cursorIndexOfFileUrl);
                _item.setFileUrl(_tmpFileUrl);
                final String _tmpTitle;
                _tmpTitle = cursor.getString(_cursorIndexOfTitle);
                _item.setTitle(_tmpTitle);
                final String _tmpPageType;
                _tmpPageType = cursor.getString(_cursorIndexOfPageType);
                _item.setPageType(_tmpPageType);
                final String _tmpPageTypeLabel;
                _tmpPageTypeLabel = cursor.getString(_cursorIndexOfPageTypeLabel);
                _item.setPageTypeLabel(_tmpPageTypeLabel);
                _item.setUpdatedTime(_tmpUpdatedTime);
                final String _tmpFileStoragePath;
                _tmpFileStoragePath = cursor.getString(_cursorIndexOfFileStoragePath);
                _item.setFileStoragePath(_tmpFileStoragePath);
                _item.setFileDownloadDate(_tmpFileDownloadDate);
                final String _tmpFileDownloadStatus;
                _tmpFileDownloadStatus = cursor.getString(_cursorIndexOfFileDownloadStatus);
                _item.setFileDownloadStatus(_tmpFileDownloadStatus);
                _item.setDownloadingInProgress(_tmpIsDownloadingInProgress);
                _result.add(_item);
            }
            return _result;
        } finally {
            cursor.close();
        }
    }
}
