// Stand-in for the Realm library class io.realm.internal.Row.
package io.realm.internal;

import io.realm.internal.Table;

import java.util.Date;

public interface Row {
    long a();

    Table e();

    String o(long column);

    long n(long column);

    boolean k(long column);

    boolean w(long column);

    Date u(long column);

    boolean f(long column);

    long l(long column);

    void g(long column);

    void b(long column, String value);

    void i(long column, boolean value);

    void s(long column, long value);

    void y(long column, Date value);

    void p(long column, long targetRow);

    void C(long column);

    long q(String field);

    boolean isValid();
}
