/*
 * Defines the on-disk layout of nine SQLite tables through Room and serves as the single access
 * point for them. When the file is opened, the open helper built in createOpenHelper creates the
 * tables for a new file, or runs migrations and then compares every table against the layout
 * expected here. The table names listed in createAllTables, dropAllTables, clearAllTables,
 * createInvalidationTracker and onValidateSchema must agree, so a table added or renamed in one
 * place must change in all five. DAO getters share one monitor on the database object and cache
 * one implementation each, all bound to this instance.
 */
package com.brasavia.common.data;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.db.CacheDao;
import app.db.CacheDaoImpl;
import app.db.ClassRecordDao;
import app.db.ClassRecordDao2;
import app.db.ClassRecordDaoImpl;
import app.db.DownloadResourceDao;
import app.db.DownloadResourceDaoImpl;
import app.db.HomeWorkLessonDao;
import app.db.HomeWorkLessonDaoImpl;
import app.db.HomeWorkTempDao;
import app.db.LocalResourceDao;
import app.db.LocalResourceDaoImpl;
import app.db.MicroLessonDao;
import app.db.MicroLessonDaoImpl;
import app.db.PptResourceDao;
import app.db.PptResourceDaoImpl;
import app.db.ResourceDaoImpl;
import app.db.ResourceHistoryDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of AppDatabase: nine tables at schema version 15, plus one lazily created
 * DAO per interface.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Stays null until the first getHomeWorkLessonDao call, then holds the same
   * HomeWorkLessonDaoImpl for the life of this database object. It is written only while holding
   * the monitor on this object.
   */
  private volatile HomeWorkLessonDao homeWorkLessonDao;

  private volatile DownloadResourceDao downloadResourceDao;

  private volatile LocalResourceDao localResourceDao;

  /**
   * Declared as HomeWorkTempDao but filled by getResourceHistoryDao with a ResourceHistoryDaoImpl,
   * so the field type, the getter type and the map key in getRequiredTypeConverters must stay the
   * same interface.
   */
  private volatile HomeWorkTempDao resourceHistoryDao;

  private volatile ClassRecordDao classRecordDao;

  private volatile PptResourceDao pptResourceDao;

  private volatile MicroLessonDao microLessonDao;

  /**
   * Declared as CacheDao and filled with a CacheDaoImpl by getHomeWorkTempDao. The field name does
   * not match its type, so search by type when tracing callers.
   */
  private volatile CacheDao homeWorkTempDao;

  /**
   * Declared as ClassRecordDao2 and filled with a ResourceDaoImpl by getClassStuResourceDao. It is
   * the only holder of that instance.
   */
  private volatile ClassRecordDao2 classStuResourceDao;

  /**
   * Empties every table while keeping their structure, indexes and room_master_table. The identity
   * hash therefore survives, and the next open still passes the hash check without re-creating
   * anything.
   */
  @Override
  public void clearAllTables() {
    // Room's check fails here when called on the main thread, unless the builder allowed
    // main-thread queries. This stops a full wipe followed by VACUUM from blocking the UI.
    super.assertNotMainThread();
    // Takes the writable connection directly, because VACUUM and the checkpoint below must run on
    // the same connection that performed the deletes.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction goes through the RoomDatabase wrapper rather than the raw connection, so
      // Room's invalidation tracker learns that tables changed and notifies observers when it
      // ends.
      super.beginTransaction();
      // All nine deletes form one unit: if any statement throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back every delete. Order is free because none of the
      // tables declares a foreign key, as the empty foreign-key sets in onValidateSchema confirm.
      _db.execSQL("DELETE FROM `homeworklessons`");
      _db.execSQL("DELETE FROM `downloadresource`");
      _db.execSQL("DELETE FROM `localresource`");
      _db.execSQL("DELETE FROM `resourcehistory`");
      _db.execSQL("DELETE FROM `classrecord`");
      _db.execSQL("DELETE FROM `pptresource`");
      _db.execSQL("DELETE FROM `microlesson`");
      _db.execSQL("DELETE FROM `homeworktemp`");
      _db.execSQL("DELETE FROM `classsturesource`");
      // Without this mark, endTransaction would roll back all nine deletes even when every one
      // succeeded.
      super.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure. It commits when the success mark was set and otherwise
      // rolls back, then lets the invalidation tracker compare versions.
      super.endTransaction();
      // Forces the write-ahead log into the main file so that VACUUM below can shrink it. The
      // cursor is closed at once because only the side effect matters. This also runs after a
      // rolled-back clear.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller wrapped clearAllTables in its
      // own outer transaction, inTransaction stays true after endTransaction and the file is left
      // at its old size instead of throwing.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Tells Room which tables to watch so that observable queries rerun after writes. The empty maps
   * mean no FTS shadow tables and no views are mapped to base tables.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The same nine names as in createAllTables. A table left out here would still store data, but
    // queries observing it would never refresh.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "homeworklessons","downloadresource","localresource","resourcehistory","classrecord","pptresource","microlesson","homeworktemp","classsturesource");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 15 is the schema version. Opening a file with a lower version runs the migrations given to
    // the builder, while createAllTables runs only for a new file. The two strings after the
    // delegate are the identity hash written below and the legacy hash still accepted for older
    // files.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(15) {
      // Called once, inside the helper's creation step, for a file that has no tables yet.
      // RoomOpenHelper then validates the result with onValidateSchema and writes the identity
      // row.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every column is NOT NULL, so DAOs must supply a value for each field, for example an
        // empty string for text. A null would make the insert fail with a constraint error.
        // progress is REAL here, unlike the INTEGER progress columns of the other tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `homeworklessons` (`id` TEXT NOT NULL, `workId` TEXT NOT NULL, `stuId` TEXT NOT NULL, `stuName` TEXT NOT NULL, `cardQuestionLevel` TEXT NOT NULL, `cardQuestionId` TEXT NOT NULL, `questionId` TEXT NOT NULL, `questionName` TEXT NOT NULL, `type` TEXT NOT NULL, `title` TEXT NOT NULL, `modifyScope` INTEGER NOT NULL, `allTitle` TEXT NOT NULL, `teaId` TEXT NOT NULL, `teaName` TEXT NOT NULL, `targetType` TEXT NOT NULL, `microCourseUrl` TEXT NOT NULL, `duration` TEXT NOT NULL, `fileSize` INTEGER NOT NULL, `path` TEXT NOT NULL, `stuTitle` TEXT NOT NULL, `uploadState` TEXT NOT NULL, `progress` REAL NOT NULL, `uid` TEXT NOT NULL, `md5` TEXT NOT NULL, `saveToNet` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Unique index: two homeworklessons rows with the same microCourseUrl cannot coexist even
        // when their ids differ. Whether a second insert fails or replaces depends on the conflict
        // strategy the DAO uses.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_homeworklessons_microCourseUrl` ON `homeworklessons` (`microCourseUrl`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `downloadresource` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `file_url` TEXT NOT NULL, `file_ext` TEXT NOT NULL, `file_md5` TEXT NOT NULL, `progress` INTEGER NOT NULL, `downloadState` TEXT NOT NULL, `local_path` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Same uniqueness rule for downloadresource: one row per file_url, in addition to the id
        // primary key.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_downloadresource_file_url` ON `downloadresource` (`file_url`)");
        // Composite key (userId, localPath): the same local file may appear once per user, and
        // inserting the pair again conflicts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `localresource` (`userId` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `size` INTEGER NOT NULL, `name` TEXT NOT NULL, `localPath` TEXT NOT NULL, `md5` TEXT NOT NULL, `ext` TEXT NOT NULL, `docType` TEXT NOT NULL, `progress` INTEGER NOT NULL, `uploadState` TEXT NOT NULL, `serviceId` TEXT NOT NULL, `url` TEXT NOT NULL, `gradeCode` TEXT NOT NULL, `gradeName` TEXT NOT NULL, `subjectCode` TEXT NOT NULL, `subjectName` TEXT NOT NULL, `editionCode` TEXT NOT NULL, `editionName` TEXT NOT NULL, `bookCode` TEXT NOT NULL, `bookName` TEXT NOT NULL, `cataCode` TEXT NOT NULL, `cataName` TEXT NOT NULL, `parentId` TEXT NOT NULL, PRIMARY KEY(`userId`, `localPath`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `resourcehistory` (`id` TEXT NOT NULL, `userId` TEXT NOT NULL, `thumbnail` TEXT NOT NULL, `title` TEXT NOT NULL, `file_size` INTEGER NOT NULL, `file_url` TEXT NOT NULL, `file_ext` TEXT NOT NULL, `file_md5` TEXT NOT NULL, `lastOpenTime` INTEGER NOT NULL, `historyType` TEXT NOT NULL, `local_path` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // createTime and totalTime are TEXT in this table, while pptresource and localresource
        // store createTime as INTEGER. Each entity must keep its own type, or validation fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `classrecord` (`id` TEXT NOT NULL, `path` TEXT NOT NULL, `createTime` TEXT NOT NULL, `totalTime` TEXT NOT NULL, `title` TEXT NOT NULL, `author` TEXT NOT NULL, `type` INTEGER NOT NULL, `qid` TEXT NOT NULL, `resId` TEXT NOT NULL, `createUserId` TEXT NOT NULL, `size` INTEGER NOT NULL, `md5` TEXT NOT NULL, `uploadUserIds` TEXT NOT NULL, `parentId` TEXT NOT NULL, `parentPath` TEXT NOT NULL, `bookBean` TEXT NOT NULL, `appType` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pptresource` (`path` TEXT NOT NULL, `title` TEXT NOT NULL, `size` INTEGER NOT NULL, `createTime` INTEGER NOT NULL, `md5` TEXT NOT NULL, `qid` TEXT NOT NULL, `hasDelete` INTEGER NOT NULL, `uploadUserIds` TEXT NOT NULL, `parentId` TEXT NOT NULL, `parentPath` TEXT NOT NULL, `bookBean` TEXT NOT NULL, `appType` INTEGER NOT NULL, PRIMARY KEY(`path`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `microlesson` (`id` TEXT NOT NULL, `url` TEXT NOT NULL, `createTime` TEXT NOT NULL, `title` TEXT NOT NULL, `duration` INTEGER NOT NULL, `fileSize` INTEGER NOT NULL, `stuId` TEXT NOT NULL, `stuName` TEXT NOT NULL, `quesId` TEXT NOT NULL, `targetType` INTEGER NOT NULL, `path` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The key lists userId first even though the column is declared last. This is why
        // onValidateSchema gives userId key position 1, source 2 and hwTypeCode 3.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `homeworktemp` (`source` INTEGER NOT NULL, `hwTypeCode` TEXT NOT NULL, `subject` TEXT NOT NULL, `list` TEXT NOT NULL, `hWBean` TEXT NOT NULL, `userId` TEXT NOT NULL, PRIMARY KEY(`userId`, `source`, `hwTypeCode`))");
        // Composite key (classId, localPath): one row per class per local file. userId is not part
        // of the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `classsturesource` (`classId` TEXT NOT NULL, `userId` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `name` TEXT NOT NULL, `localPath` TEXT NOT NULL, `ext` TEXT NOT NULL, `downloadState` TEXT NOT NULL, `url` TEXT NOT NULL, `progress` INTEGER NOT NULL, PRIMARY KEY(`classId`, `localPath`))");
        // Room's bookkeeping table. It is neither cleared by clearAllTables nor dropped by
        // dropAllTables, but because it is created with IF NOT EXISTS, re-running createAllTables
        // after a drop reuses it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // A single row with the fixed id 42 holds the identity hash. On later opens the helper
        // reads it back and compares it with the hashes passed after the delegate, and INSERT OR
        // REPLACE keeps exactly one such row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '67a710f1cdda4b6469a540d26942eabf')");
      }

      // Used when Room falls back to a destructive migration: every table, and so every row, is
      // dropped before createAllTables rebuilds them.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `homeworklessons`");
        _db.execSQL("DROP TABLE IF EXISTS `downloadresource`");
        _db.execSQL("DROP TABLE IF EXISTS `localresource`");
        _db.execSQL("DROP TABLE IF EXISTS `resourcehistory`");
        _db.execSQL("DROP TABLE IF EXISTS `classrecord`");
        _db.execSQL("DROP TABLE IF EXISTS `pptresource`");
        _db.execSQL("DROP TABLE IF EXISTS `microlesson`");
        _db.execSQL("DROP TABLE IF EXISTS `homeworktemp`");
        _db.execSQL("DROP TABLE IF EXISTS `classsturesource`");
        // mCallbacks holds the callbacks registered on the builder and stays null when none were
        // added. They hear about the destructive migration only after all drops have run.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs for a brand-new file after the tables exist, so registered callbacks can seed rows
      // into a valid layout.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, including after create or migration, and before any DAO query reaches
      // the connection.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the live connection on the database object. Later Room calls use it, so it must
        // be set before the callbacks below run any query.
        mDatabase = _db;
        // Prepares the change-tracking setup on this connection before user callbacks run, so
        // writes those callbacks make are already seen by observers.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Removes Room's FTS sync triggers before user migrations run, so that migrations altering
      // tables are not blocked by leftover triggers.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Left empty: nothing is rebuilt after migrations, since none of the nine tables needs FTS
      // triggers re-created.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares the real schema with the expected one, table by table, after creation or
      // migration. The first mismatch returns false with a message, and RoomOpenHelper turns that
      // into an exception, so the database does not open with a wrong layout. Checking stops at
      // the first bad table, so later tables go unchecked in that run.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsHomeworklessons = new HashMap<String, TableInfo.Column>(24);
        // Arguments are the name, the declared type, NOT NULL, the position in the primary key (0
        // means not part of it), no default value, and the entity origin. Here id is key position
        // 1 of a single-column key.
        _columnsHomeworklessons.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeworklessons.put("workId", new TableInfo.Column("workId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeworklessons.put("stuId", new TableInfo.Column("stuId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeworklessons.put("stuName", new TableInfo.Column("stuName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeworklessons.put("cardQuestionLevel", new TableInfo.Column("cardQuestionLevel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeworklessons.put("cardQuestionId", new TableInfo.Column("cardQuestionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeworklessons.put("questionId", new TableInfo.Column("questionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeworklessons.put("questionName", new TableInfo.Column("questionName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeworklessons.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeworklessons.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeworklessons.put("modifyScope", new TableInfo.Column("modifyScope", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeworklessons.put("allTitle", new TableInfo.Column("allTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeworklessons.put("teaId", new TableInfo.Column("teaId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeworklessons.put("teaName", new TableInfo.Column("teaName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeworklessons.put("targetType", new TableInfo.Column("targetType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeworklessons.put("microCourseUrl", new TableInfo.Column("microCourseUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeworklessons.put("duration", new TableInfo.Column("duration", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeworklessons.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeworklessons.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeworklessons.put("stuTitle", new TableInfo.Column("stuTitle", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeworklessons.put("uploadState", new TableInfo.Column("uploadState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // REAL must match the CREATE statement. A migration that re-created homeworklessons with
        // progress INTEGER would make equals fail here, because TableInfo compares type affinity.
        _columnsHomeworklessons.put("progress", new TableInfo.Column("progress", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeworklessons.put("uid", new TableInfo.Column("uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeworklessons.put("md5", new TableInfo.Column("md5", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeworklessons.put("saveToNet", new TableInfo.Column("saveToNet", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeworklessons = new HashSet<TableInfo.ForeignKey>(0);
        // Expected indexes must match the CREATE INDEX statements exactly: a unique flag of true,
        // the single column microCourseUrl, and ASC order. Dropping the index in a migration would
        // fail this check.
        final HashSet<TableInfo.Index> _indicesHomeworklessons = new HashSet<TableInfo.Index>(1);
        _indicesHomeworklessons.add(new TableInfo.Index("index_homeworklessons_microCourseUrl", true, Arrays.asList("microCourseUrl"), Arrays.asList("ASC")));
        final TableInfo _infoHomeworklessons = new TableInfo("homeworklessons", _columnsHomeworklessons, _foreignKeysHomeworklessons, _indicesHomeworklessons);
        // Reads the table as it actually exists on disk, including columns, foreign keys and
        // indexes, so the comparison reflects what migrations really produced.
        final TableInfo _existingHomeworklessons = TableInfo.read(_db, "homeworklessons");
        // equals compares column sets, key positions, foreign keys and indexes. An extra column
        // added by a migration but missing from the expected map also counts as a mismatch.
        if (! _infoHomeworklessons.equals(_existingHomeworklessons)) {
          // The message names the table and entity and prints both layouts, so the failing column
          // can be found by comparing the Expected and Found text.
          return new RoomOpenHelper.ValidationResult(false, "homeworklessons(com.brasavia.common.data.entities.HomeWorkLesson).\n"
                  + " Expected:\n" + _infoHomeworklessons + "\n"
                  + " Found:\n" + _existingHomeworklessons);
        }
        // The downloadresource check follows the same pattern, including its unique index on
        // file_url.
        final HashMap<String, TableInfo.Column> _columnsDownloadresource = new HashMap<String, TableInfo.Column>(8);
        _columnsDownloadresource.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadresource.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadresource.put("file_url", new TableInfo.Column("file_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadresource.put("file_ext", new TableInfo.Column("file_ext", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadresource.put("file_md5", new TableInfo.Column("file_md5", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadresource.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadresource.put("downloadState", new TableInfo.Column("downloadState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadresource.put("local_path", new TableInfo.Column("local_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadresource = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadresource = new HashSet<TableInfo.Index>(1);
        _indicesDownloadresource.add(new TableInfo.Index("index_downloadresource_file_url", true, Arrays.asList("file_url"), Arrays.asList("ASC")));
        final TableInfo _infoDownloadresource = new TableInfo("downloadresource", _columnsDownloadresource, _foreignKeysDownloadresource, _indicesDownloadresource);
        final TableInfo _existingDownloadresource = TableInfo.read(_db, "downloadresource");
        if (! _infoDownloadresource.equals(_existingDownloadresource)) {
          return new RoomOpenHelper.ValidationResult(false, "downloadresource(com.brasavia.common.data.entities.DownloadResource).\n"
                  + " Expected:\n" + _infoDownloadresource + "\n"
                  + " Found:\n" + _existingDownloadresource);
        }
        final HashMap<String, TableInfo.Column> _columnsLocalresource = new HashMap<String, TableInfo.Column>(23);
        // userId has key position 1 and localPath position 2, matching PRIMARY KEY(`userId`,
        // `localPath`). Swapping these numbers would reject a correctly built table.
        _columnsLocalresource.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalresource.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalresource.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalresource.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalresource.put("localPath", new TableInfo.Column("localPath", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalresource.put("md5", new TableInfo.Column("md5", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalresource.put("ext", new TableInfo.Column("ext", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalresource.put("docType", new TableInfo.Column("docType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalresource.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalresource.put("uploadState", new TableInfo.Column("uploadState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalresource.put("serviceId", new TableInfo.Column("serviceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalresource.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalresource.put("gradeCode", new TableInfo.Column("gradeCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalresource.put("gradeName", new TableInfo.Column("gradeName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalresource.put("subjectCode", new TableInfo.Column("subjectCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalresource.put("subjectName", new TableInfo.Column("subjectName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalresource.put("editionCode", new TableInfo.Column("editionCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalresource.put("editionName", new TableInfo.Column("editionName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalresource.put("bookCode", new TableInfo.Column("bookCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalresource.put("bookName", new TableInfo.Column("bookName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalresource.put("cataCode", new TableInfo.Column("cataCode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalresource.put("cataName", new TableInfo.Column("cataName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocalresource.put("parentId", new TableInfo.Column("parentId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocalresource = new HashSet<TableInfo.ForeignKey>(0);
        // An empty index set: localresource declares no index, so any index a migration adds to it
        // would cause a mismatch.
        final HashSet<TableInfo.Index> _indicesLocalresource = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocalresource = new TableInfo("localresource", _columnsLocalresource, _foreignKeysLocalresource, _indicesLocalresource);
        final TableInfo _existingLocalresource = TableInfo.read(_db, "localresource");
        if (! _infoLocalresource.equals(_existingLocalresource)) {
          return new RoomOpenHelper.ValidationResult(false, "localresource(com.brasavia.common.data.entities.LocalResource).\n"
                  + " Expected:\n" + _infoLocalresource + "\n"
                  + " Found:\n" + _existingLocalresource);
        }
        // resourcehistory: single text key id, no indexes and no foreign keys.
        final HashMap<String, TableInfo.Column> _columnsResourcehistory = new HashMap<String, TableInfo.Column>(11);
        _columnsResourcehistory.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourcehistory.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourcehistory.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourcehistory.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourcehistory.put("file_size", new TableInfo.Column("file_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourcehistory.put("file_url", new TableInfo.Column("file_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourcehistory.put("file_ext", new TableInfo.Column("file_ext", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourcehistory.put("file_md5", new TableInfo.Column("file_md5", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourcehistory.put("lastOpenTime", new TableInfo.Column("lastOpenTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourcehistory.put("historyType", new TableInfo.Column("historyType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsResourcehistory.put("local_path", new TableInfo.Column("local_path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysResourcehistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesResourcehistory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoResourcehistory = new TableInfo("resourcehistory", _columnsResourcehistory, _foreignKeysResourcehistory, _indicesResourcehistory);
        final TableInfo _existingResourcehistory = TableInfo.read(_db, "resourcehistory");
        if (! _infoResourcehistory.equals(_existingResourcehistory)) {
          return new RoomOpenHelper.ValidationResult(false, "resourcehistory(com.brasavia.common.data.entities.ResourceHistory).\n"
                  + " Expected:\n" + _infoResourcehistory + "\n"
                  + " Found:\n" + _existingResourcehistory);
        }
        final HashMap<String, TableInfo.Column> _columnsClassrecord = new HashMap<String, TableInfo.Column>(17);
        _columnsClassrecord.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassrecord.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // TEXT, in line with the classrecord CREATE statement, even though other tables hold
        // createTime as INTEGER.
        _columnsClassrecord.put("createTime", new TableInfo.Column("createTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassrecord.put("totalTime", new TableInfo.Column("totalTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassrecord.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassrecord.put("author", new TableInfo.Column("author", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassrecord.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassrecord.put("qid", new TableInfo.Column("qid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassrecord.put("resId", new TableInfo.Column("resId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassrecord.put("createUserId", new TableInfo.Column("createUserId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassrecord.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassrecord.put("md5", new TableInfo.Column("md5", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassrecord.put("uploadUserIds", new TableInfo.Column("uploadUserIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassrecord.put("parentId", new TableInfo.Column("parentId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassrecord.put("parentPath", new TableInfo.Column("parentPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassrecord.put("bookBean", new TableInfo.Column("bookBean", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassrecord.put("appType", new TableInfo.Column("appType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClassrecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClassrecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClassrecord = new TableInfo("classrecord", _columnsClassrecord, _foreignKeysClassrecord, _indicesClassrecord);
        final TableInfo _existingClassrecord = TableInfo.read(_db, "classrecord");
        if (! _infoClassrecord.equals(_existingClassrecord)) {
          return new RoomOpenHelper.ValidationResult(false, "classrecord(com.brasavia.common.data.entities.ClassRecord).\n"
                  + " Expected:\n" + _infoClassrecord + "\n"
                  + " Found:\n" + _existingClassrecord);
        }
        // pptresource is keyed by path alone, so two rows for the same path conflict regardless of
        // their other fields.
        final HashMap<String, TableInfo.Column> _columnsPptresource = new HashMap<String, TableInfo.Column>(12);
        _columnsPptresource.put("path", new TableInfo.Column("path", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPptresource.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPptresource.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPptresource.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPptresource.put("md5", new TableInfo.Column("md5", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPptresource.put("qid", new TableInfo.Column("qid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPptresource.put("hasDelete", new TableInfo.Column("hasDelete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPptresource.put("uploadUserIds", new TableInfo.Column("uploadUserIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPptresource.put("parentId", new TableInfo.Column("parentId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPptresource.put("parentPath", new TableInfo.Column("parentPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPptresource.put("bookBean", new TableInfo.Column("bookBean", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPptresource.put("appType", new TableInfo.Column("appType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPptresource = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPptresource = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPptresource = new TableInfo("pptresource", _columnsPptresource, _foreignKeysPptresource, _indicesPptresource);
        final TableInfo _existingPptresource = TableInfo.read(_db, "pptresource");
        if (! _infoPptresource.equals(_existingPptresource)) {
          return new RoomOpenHelper.ValidationResult(false, "pptresource(com.brasavia.common.data.entities.PPTResource).\n"
                  + " Expected:\n" + _infoPptresource + "\n"
                  + " Found:\n" + _existingPptresource);
        }
        final HashMap<String, TableInfo.Column> _columnsMicrolesson = new HashMap<String, TableInfo.Column>(11);
        _columnsMicrolesson.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMicrolesson.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMicrolesson.put("createTime", new TableInfo.Column("createTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMicrolesson.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // duration is INTEGER here, whereas homeworklessons declares its duration as TEXT. Each
        // table is checked against its own statement.
        _columnsMicrolesson.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMicrolesson.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMicrolesson.put("stuId", new TableInfo.Column("stuId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMicrolesson.put("stuName", new TableInfo.Column("stuName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMicrolesson.put("quesId", new TableInfo.Column("quesId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMicrolesson.put("targetType", new TableInfo.Column("targetType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMicrolesson.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMicrolesson = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMicrolesson = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMicrolesson = new TableInfo("microlesson", _columnsMicrolesson, _foreignKeysMicrolesson, _indicesMicrolesson);
        final TableInfo _existingMicrolesson = TableInfo.read(_db, "microlesson");
        if (! _infoMicrolesson.equals(_existingMicrolesson)) {
          return new RoomOpenHelper.ValidationResult(false, "microlesson(com.brasavia.common.data.entities.MicroLesson).\n"
                  + " Expected:\n" + _infoMicrolesson + "\n"
                  + " Found:\n" + _existingMicrolesson);
        }
        final HashMap<String, TableInfo.Column> _columnsHomeworktemp = new HashMap<String, TableInfo.Column>(6);
        // Worked example of the key order: source is at position 2 and hwTypeCode at 3, while
        // userId, placed further down the map, holds position 1. This follows PRIMARY
        // KEY(`userId`, `source`, `hwTypeCode`), not declaration order.
        _columnsHomeworktemp.put("source", new TableInfo.Column("source", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeworktemp.put("hwTypeCode", new TableInfo.Column("hwTypeCode", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeworktemp.put("subject", new TableInfo.Column("subject", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeworktemp.put("list", new TableInfo.Column("list", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeworktemp.put("hWBean", new TableInfo.Column("hWBean", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHomeworktemp.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHomeworktemp = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHomeworktemp = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHomeworktemp = new TableInfo("homeworktemp", _columnsHomeworktemp, _foreignKeysHomeworktemp, _indicesHomeworktemp);
        final TableInfo _existingHomeworktemp = TableInfo.read(_db, "homeworktemp");
        if (! _infoHomeworktemp.equals(_existingHomeworktemp)) {
          return new RoomOpenHelper.ValidationResult(false, "homeworktemp(com.brasavia.common.data.entities.HomeWorkTemp).\n"
                  + " Expected:\n" + _infoHomeworktemp + "\n"
                  + " Found:\n" + _existingHomeworktemp);
        }
        // classsturesource: classId at key position 1 and localPath at 2. userId is an ordinary
        // column in this table.
        final HashMap<String, TableInfo.Column> _columnsClasssturesource = new HashMap<String, TableInfo.Column>(9);
        _columnsClasssturesource.put("classId", new TableInfo.Column("classId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClasssturesource.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClasssturesource.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClasssturesource.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClasssturesource.put("localPath", new TableInfo.Column("localPath", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClasssturesource.put("ext", new TableInfo.Column("ext", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClasssturesource.put("downloadState", new TableInfo.Column("downloadState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClasssturesource.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClasssturesource.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClasssturesource = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClasssturesource = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClasssturesource = new TableInfo("classsturesource", _columnsClasssturesource, _foreignKeysClasssturesource, _indicesClasssturesource);
        final TableInfo _existingClasssturesource = TableInfo.read(_db, "classsturesource");
        if (! _infoClasssturesource.equals(_existingClasssturesource)) {
          return new RoomOpenHelper.ValidationResult(false, "classsturesource(com.brasavia.common.data.entities.ClassStuResource).\n"
                  + " Expected:\n" + _infoClasssturesource + "\n"
                  + " Found:\n" + _existingClasssturesource);
        }
        // Reached only when all nine tables matched. The null message is never read in the success
        // case.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "67a710f1cdda4b6469a540d26942eabf", "5fdea0690f2f21362888384b94557f88");
    // The file name comes from the builder's configuration. With a null name, the underlying
    // SQLite helper opens an in-memory database that is lost when closed.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory supplied in the configuration builds the actual helper. Nothing is opened yet;
    // the callback above runs on the first request for a readable or writable database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * No automatic migrations are declared, so moving older files up to version 15 depends entirely
   * on the migrations or the destructive fallback set on the builder.
   */
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  /**
   * Returns an empty set because no auto-migration needs a spec class, and Room then requires none
   * from the builder.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Maps each DAO interface, as returned by its getter, to the converter classes its
   * implementation needs. Room checks these against the converters given to the builder before any
   * DAO is used.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The converter list comes from the same implementation class that getHomeWorkLessonDao
    // creates, so the check covers the code that actually runs.
    _typeConvertersMap.put(HomeWorkLessonDao.class, HomeWorkLessonDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(DownloadResourceDao.class, DownloadResourceDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(LocalResourceDao.class, LocalResourceDaoImpl.getRequiredConverters());
    // The key is HomeWorkTempDao, but the list comes from ResourceHistoryDaoImpl, matching the
    // implementation that getResourceHistoryDao builds for that interface.
    _typeConvertersMap.put(HomeWorkTempDao.class, ResourceHistoryDaoImpl.emptyClassList());
    _typeConvertersMap.put(ClassRecordDao.class, ClassRecordDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PptResourceDao.class, PptResourceDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(MicroLessonDao.class, MicroLessonDaoImpl.getRequiredConverters());
    // CacheDao pairs with CacheDaoImpl, the implementation built by getHomeWorkTempDao.
    _typeConvertersMap.put(CacheDao.class, CacheDaoImpl.getRequiredConverters());
    // ClassRecordDao2 pairs with ResourceDaoImpl, the implementation built by
    // getClassStuResourceDao.
    _typeConvertersMap.put(ClassRecordDao2.class, ResourceDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * Lazily creates one DAO per database instance. The unlocked read returns the cached DAO
   * cheaply. The second check inside the lock stops two threads from building two instances.
   * Because the field is volatile, a thread that sees it non-null also sees a fully built DAO.
   */
  @Override
  public HomeWorkLessonDao getHomeWorkLessonDao() {
    if (homeWorkLessonDao != null) {
      return homeWorkLessonDao;
    } else {
      synchronized(this) {
        if(homeWorkLessonDao == null) {
          homeWorkLessonDao = new HomeWorkLessonDaoImpl(this);
        }
        // Returning inside the lock hands back the value seen under the monitor, whether this
        // thread created it or another thread did first.
        return homeWorkLessonDao;
      }
    }
  }

  /**
   * Returns a DownloadResourceDaoImpl bound to this database. It shares the monitor on this object
   * with every other getter here, so a first call briefly waits if another DAO is being built at
   * the same time.
   */
  @Override
  public DownloadResourceDao getDownloadResourceDao() {
    if (downloadResourceDao != null) {
      return downloadResourceDao;
    } else {
      synchronized(this) {
        if(downloadResourceDao == null) {
          downloadResourceDao = new DownloadResourceDaoImpl(this);
        }
        return downloadResourceDao;
      }
    }
  }

  /**
   * Same one-per-database lazy creation, for LocalResourceDaoImpl.
   */
  @Override
  public LocalResourceDao getLocalResourceDao() {
    if (localResourceDao != null) {
      return localResourceDao;
    } else {
      synchronized(this) {
        if(localResourceDao == null) {
          localResourceDao = new LocalResourceDaoImpl(this);
        }
        return localResourceDao;
      }
    }
  }

  /**
   * Despite the return type HomeWorkTempDao, this getter builds a ResourceHistoryDaoImpl. Callers
   * asking for getResourceHistoryDao receive that object through the HomeWorkTempDao interface.
   */
  @Override
  public HomeWorkTempDao getResourceHistoryDao() {
    if (resourceHistoryDao != null) {
      return resourceHistoryDao;
    } else {
      synchronized(this) {
        if(resourceHistoryDao == null) {
          resourceHistoryDao = new ResourceHistoryDaoImpl(this);
        }
        return resourceHistoryDao;
      }
    }
  }

  /**
   * Same one-per-database lazy creation, for ClassRecordDaoImpl.
   */
  @Override
  public ClassRecordDao getClassRecordDao() {
    if (classRecordDao != null) {
      return classRecordDao;
    } else {
      synchronized(this) {
        if(classRecordDao == null) {
          classRecordDao = new ClassRecordDaoImpl(this);
        }
        return classRecordDao;
      }
    }
  }

  /**
   * Returns the single PptResourceDaoImpl for this database, built on the first call under the
   * shared monitor.
   */
  @Override
  public PptResourceDao getPPTResourceDao() {
    if (pptResourceDao != null) {
      return pptResourceDao;
    } else {
      synchronized(this) {
        if(pptResourceDao == null) {
          pptResourceDao = new PptResourceDaoImpl(this);
        }
        return pptResourceDao;
      }
    }
  }

  /**
   * Returns the single MicroLessonDaoImpl for this database. Later calls take the unlocked path
   * and never wait on the monitor.
   */
  @Override
  public MicroLessonDao getMicroLessonDao() {
    if (microLessonDao != null) {
      return microLessonDao;
    } else {
      synchronized(this) {
        if(microLessonDao == null) {
          microLessonDao = new MicroLessonDaoImpl(this);
        }
        return microLessonDao;
      }
    }
  }

  /**
   * Same one-per-database lazy creation, for CacheDaoImpl.
   */
  @Override
  public CacheDao getHomeWorkTempDao() {
    if (homeWorkTempDao != null) {
      return homeWorkTempDao;
    } else {
      synchronized(this) {
        if(homeWorkTempDao == null) {
          homeWorkTempDao = new CacheDaoImpl(this);
        }
        return homeWorkTempDao;
      }
    }
  }

  /**
   * Returns a ResourceDaoImpl typed as ClassRecordDao2, created once under the shared monitor and
   * cached in classStuResourceDao.
   */
  @Override
  public ClassRecordDao2 getClassStuResourceDao() {
    if (classStuResourceDao != null) {
      return classStuResourceDao;
    } else {
      synchronized(this) {
        if(classStuResourceDao == null) {
          classStuResourceDao = new ResourceDaoImpl(this);
        }
        return classStuResourceDao;
      }
    }
  }
}
