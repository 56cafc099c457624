package com.fp.dto.hb;

/**
 * Marks an entity whose rows may be kept in the cache.
 */
public interface Cache {
}
