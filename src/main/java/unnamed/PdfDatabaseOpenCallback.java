package unnamed;

import android.database.Cursor;

import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import com.taldavo.android.common.downloader.PdfDatabase_Impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PdfDatabaseOpenCallback extends RoomOpenHelper.Delegate {
    public final PdfDatabase_Impl database;

    /**
     * The version goes to the Delegate superclass, and the database passed in receives the create
     * and open callbacks below.
     */
    public PdfDatabaseOpenCallback(PdfDatabase_Impl database, int version) {
        super(version);
        this.database=database;
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        database.dispatchOnCreate(db);
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        database.dispatchOnOpen(db);
    }

    @Override
    public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        SupportSQLiteDatabase _db = supportSQLiteDatabase;
        // title is the only NOT NULL column and the sole primary key, so a second row with the
        // same title conflicts; every other column may hold null.
        _db
                .execSQL("CREATE TABLE IF NOT EXISTS `pdf_table` (`userId` TEXT, `fileUrl` TEXT, `title` TEXT NOT NULL, `pageType` TEXT, `pageTypeLabel` TEXT, `updatedTime` INTEGER, `fileStoragePath` TEXT, `file_download_date` INTEGER, `file_download_status` TEXT, `is_downloading_in_progress` INTEGER, PRIMARY KEY(`title`))");
        // The cast requires the framework-backed SupportSQLiteDatabase; any other implementation
        // throws ClassCastException here, after pdf_table exists but before the master table is
        // written.
        FrameworkSQLiteDatabase _frameworkDb = (FrameworkSQLiteDatabase) _db;
        _frameworkDb.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with a fixed id keeps a single row, so running this again overwrites
        // the stored hash instead of adding a row.
        _frameworkDb.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '91cd2d67a99863cd78b40802ca29c7b4')");
    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
        SupportSQLiteDatabase _db = supportSQLiteDatabase;
        // Only pdf_table is dropped; room_master_table stays, and a later createAllTables replaces
        // its row.
        _db.execSQL("DROP TABLE IF EXISTS `pdf_table`");
    }

    @Override
    public void validateMigration(SupportSQLiteDatabase supportSQLiteDatabase) {
        SupportSQLiteDatabase _db = supportSQLiteDatabase;
        // In the expected schema, only title is notNull with primary-key position 1, and the other
        // nine columns are nullable with position 0; foreign keys and indices are empty sets
        // rather than null, which makes the index check below strict.
        HashMap<String, TableInfo.Column> _columnsPdfTable = new HashMap<>(10);
        _columnsPdfTable.put("userId", new TableInfo.Column("userId", "TEXT", false, 0));
        _columnsPdfTable.put("fileUrl", new TableInfo.Column("fileUrl", "TEXT", false, 0));
        _columnsPdfTable.put("title", new TableInfo.Column("title", "TEXT", true, 1));
        _columnsPdfTable.put("pageType", new TableInfo.Column("pageType", "TEXT", false, 0));
        _columnsPdfTable.put("pageTypeLabel", new TableInfo.Column("pageTypeLabel", "TEXT", false, 0));
        _columnsPdfTable.put("updatedTime", new TableInfo.Column("updatedTime", "INTEGER", false, 0));
        _columnsPdfTable.put("fileStoragePath", new TableInfo.Column("fileStoragePath", "TEXT", false, 0));
        _columnsPdfTable.put("file_download_date", new TableInfo.Column("file_download_date", "INTEGER", false, 0));
        _columnsPdfTable.put("file_download_status", new TableInfo.Column("file_download_status", "TEXT", false, 0));
        _columnsPdfTable.put("is_downloading_in_progress", new TableInfo.Column("is_downloading_in_progress", "INTEGER", false, 0));
        HashSet<TableInfo.ForeignKey> _foreignKeysPdfTable = new HashSet<>(0);
        HashSet<TableInfo.Index> _indicesPdfTable = new HashSet<>(0);
        TableInfo _infoPdfTable = new TableInfo("pdf_table", _columnsPdfTable, _foreignKeysPdfTable, _indicesPdfTable);

        // Columns of the table as it exists in the database
        String _columnsQuery = "PRAGMA table_info(`pdf_table`)";
        FrameworkSQLiteDatabase _frameworkDb = (FrameworkSQLiteDatabase) _db;
        Cursor _columnsCursor = _frameworkDb.query(_columnsQuery);
        Map<String, TableInfo.Column> _existingColumns = new HashMap<>();
        try {
            if (_columnsCursor.getColumnCount() > 0) {
                int _nameIndex = _columnsCursor.getColumnIndex("name");
                int _typeIndex = _columnsCursor.getColumnIndex("type");
                int _notNullIndex = _columnsCursor.getColumnIndex("notnull");
                int _pkIndex = _columnsCursor.getColumnIndex("pk");
                while (_columnsCursor.moveToNext()) {
                    String _name = _columnsCursor.getString(_nameIndex);
                    String _type = _columnsCursor.getString(_typeIndex);
                    boolean _notNull = _columnsCursor.getInt(_notNullIndex) != 0;
                    int _primaryKeyPosition = _columnsCursor.getInt(_pkIndex);
                    _existingColumns.put(_name, new TableInfo.Column(_name, _type, _notNull, _primaryKeyPosition));
                }
            }
        } finally {
            _columnsCursor.close();
        }

        // Foreign keys of the existing table
        Set<TableInfo.ForeignKey> _existingForeignKeys = new HashSet<>();
        // A foreign key over several columns appears as several rows sharing one id, with seq
        // counting 0, 1 and so on.
        Cursor _foreignKeysCursor = _frameworkDb.query(new StringBuilder().append("PRAGMA foreign_key_list(`").append("pdf_table").append("`)")
                .toString());
        try {
            int _idColumnIndex = _foreignKeysCursor.getColumnIndex("id");
            int _seqColumnIndex = _foreignKeysCursor.getColumnIndex("seq");
            int _tableColumnIndex = _foreignKeysCursor.getColumnIndex("table");
            int _onDeleteColumnIndex = _foreignKeysCursor.getColumnIndex("on_delete");
            int _onUpdateColumnIndex = _foreignKeysCursor.getColumnIndex("on_update");
            // This helper walks the cursor to its end, which is why the loop below positions by
            // index with moveToPosition instead of calling moveToNext.
            List<TableInfo.ForeignKeyWithSequence> _fieldMappings = readForeignKeyFieldMappings(_foreignKeysCursor);
            int _count = _foreignKeysCursor.getCount();
            for (int _position = 0; _position < _count; _position++) {
                _foreignKeysCursor.moveToPosition(_position);
                // Only the seq 0 row of each key creates a ForeignKey, and its column lists are
                // gathered from every mapping with that id; for example, rows (id 2, seq 0) and
                // (id 2, seq 1) yield one ForeignKey with two from and two to columns.
                if (_foreignKeysCursor.getInt(_seqColumnIndex) == 0) {
                    int _id = _foreignKeysCursor.getInt(_idColumnIndex);
                    List<String> _columnNames = new ArrayList<>();
                    List<String> _referenceColumnNames = new ArrayList<>();
                    for (TableInfo.ForeignKeyWithSequence _mapping : _fieldMappings) {
                        if (_mapping.getId() == _id) {
                            _columnNames.add(_mapping.getFrom());
                            _referenceColumnNames.add(_mapping.getTo());
                        }
                    }
                    _existingForeignKeys.add(new TableInfo.ForeignKey(_foreignKeysCursor.getString(_tableColumnIndex), _foreignKeysCursor.getString(_onDeleteColumnIndex),
                            _foreignKeysCursor.getString(_onUpdateColumnIndex), _columnNames, _referenceColumnNames));
                }
            }
        } finally {
            _foreignKeysCursor.close();
        }

        // Indices of the existing table; stays null when they can't all be read
        Cursor _indicesCursor = _frameworkDb.query(new StringBuilder().append("PRAGMA index_list(`").append("pdf_table").append("`)")
                .toString());
        HashSet<TableInfo.Index> _existingIndices = null;
        try {
            int _nameColumnIndex = _indicesCursor.getColumnIndex("name");
            int _originColumnIndex = _indicesCursor.getColumnIndex("origin");
            int _uniqueColumnIndex = _indicesCursor.getColumnIndex("unique");
            if (_nameColumnIndex != -1 && _originColumnIndex != -1 && _uniqueColumnIndex != -1) {
                HashSet<TableInfo.Index> _readIndices = new HashSet<>();
                boolean _complete = true;
                while (_indicesCursor.moveToNext()) {
                    // Only origin c, meaning indices made by CREATE INDEX, is read; SQLite's
                    // automatic indices for UNIQUE and PRIMARY KEY constraints (origins u and pk)
                    // are skipped, so the title key is not counted as an index.
                    if (!"c".equals(_indicesCursor.getString(_originColumnIndex))) {
                        continue;
                    }
                    // readIndex re-reads the whole table schema for each listed index.
                    TableInfo.Index _index = readIndex(_frameworkDb, _indicesCursor.getString(_nameColumnIndex), _indicesCursor.getInt(_uniqueColumnIndex) == 1);
                    // One unreadable index discards the whole set, so a partial set is never
                    // compared against the expected one.
                    if (_index == null) {
                        _complete = false;
                        break;
                    }
                    _readIndices.add(_index);
                }
                if (_complete) {
                    _existingIndices = _readIndices;
                }
            }
        } finally {
            _indicesCursor.close();
        }

        TableInfo _existingPdfTable = new TableInfo("pdf_table", _existingColumns, _existingForeignKeys, _existingIndices);
        boolean _ret;
        if (_infoPdfTable != _existingPdfTable) {
            if (TableInfo.class == TableInfo.class) {
                // Name, columns and foreign keys must each be equal, with null matching only null;
                // the first difference sets false.
                String _expectedName = _infoPdfTable.name;
                if (_expectedName != null ? _expectedName.equals(_existingPdfTable.name) : _existingPdfTable.name == null) {
                    Map<String, TableInfo.Column> _expectedColumns = _infoPdfTable.columns;
                    if (_expectedColumns != null ? _expectedColumns.equals(_existingPdfTable.columns) : _existingPdfTable.columns == null) {
                        Set<TableInfo.ForeignKey> _expectedForeignKeys = _infoPdfTable.foreignKeys;
                        if (_expectedForeignKeys != null ? _expectedForeignKeys.equals(_existingPdfTable.foreignKeys) : _existingPdfTable.foreignKeys == null) {
                            // Indices are only compared when both sides could be read
                            Set<TableInfo.Index> _expectedIndices = _infoPdfTable.indices;
                            if (_expectedIndices != null) {
                                Set<TableInfo.Index> _foundIndices = _existingPdfTable.indices;
                                if (_foundIndices != null) {
                                    // The expected set is empty, so this holds only when the
                                    // existing table has no CREATE INDEX indices.
                                    _ret = _expectedIndices.equals(_foundIndices);
                                } else {
                                    // Found indices of null mean they could not be read, and this
                                    // case passes rather than fails.
                                    _ret = true;
                                }
                            } else {
                                _ret = true;
                            }
                        } else {
                            _ret = false;
                        }
                    } else {
                        _ret = false;
                    }
                } else {
                    _ret = false;
                }
            } else {
                _ret = false;
            }
        } else {
            _ret = true;
        }

        if(!_ret) {
            // The message prints both TableInfo descriptions; for example, a nullable title column
            // in the database shows notNull false under Found while Expected shows true.
            throw new IllegalStateException("Migration didn\'t properly handle pdf_table(com.taldavo.android.common.models.PdfFile).\n Expected:\n" + _infoPdfTable + "\n Found:\n" + _existingPdfTable);
        }
    }

    /**
     * The rows of a PRAGMA foreign_key_list cursor as (id, seq, from, to), sorted by id then seq
     * (what Room's TableInfo reads; its own helper is not public).
     */
    private static List<TableInfo.ForeignKeyWithSequence> readForeignKeyFieldMappings(Cursor cursor) {
        int idIndex = cursor.getColumnIndex("id");
        int seqIndex = cursor.getColumnIndex("seq");
        int fromIndex = cursor.getColumnIndex("from");
        int toIndex = cursor.getColumnIndex("to");
        List<TableInfo.ForeignKeyWithSequence> result = new ArrayList<>();
        while (cursor.moveToNext()) {
            // Each row becomes one (id, seq, from, to) mapping, with from naming the local column
            // and to the referenced column.
            result.add(new TableInfo.ForeignKeyWithSequence(cursor.getInt(idIndex), cursor.getInt(seqIndex),
                    cursor.getString(fromIndex), cursor.getString(toIndex)));
        }
        Collections.sort(result);
        return result;
    }

    /**
     * The index [name] of pdf_table as Room's TableInfo.read reads it (Room's per-index reader is
     * not public); null when it cannot be read.
     */
    private static TableInfo.Index readIndex(SupportSQLiteDatabase db, String name, boolean unique) {
        // The whole table schema is read on each call, and the first index matching both name and
        // uniqueness flag is returned; a name match with a different unique flag yields null.
        Set<TableInfo.Index> indices = TableInfo.read(db, "pdf_table").indices;
        if (indices != null) {
            for (TableInfo.Index index : indices) {
                if (index.name.equals(name) && index.unique == unique) {
                    return index;
                }
            }
        }
        return null;
    }
}
