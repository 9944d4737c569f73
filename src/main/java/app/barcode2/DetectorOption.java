/*
 * Declares a member-less annotation; lacking @Retention, it gets class-file retention.
 */
package app.barcode2;

public @interface DetectorOption {}
