package app.db;

import androidx.room.Dao;

/**
 * Room DAO without queries; ConverterProviderImpl implements it.
 */
@Dao
public interface ResourceExt {
}
