package io.realm;

/**
 * Enum defines set options for updating an object.
 */
public enum ImportFlag {
    /**
     * If you want to update an object without touching the fields if new value is same with old value.
     */
    CHECK_SAME_VALUES_BEFORE_SET
}
