package app.identity;

import com.google.android.gms.common.internal.o_2;

import java.util.Arrays;

public final class AuthToken {

    public final String value;

    public AuthToken(String token) {

        value = token;
    }

    @Override
    public final boolean equals(Object other) {

        if (!(other instanceof AuthToken)) return false;
        AuthToken other1 = (AuthToken) other;
        return o_2.a(value, other1.value);
    }

    @Override
    public final int hashCode() {

        Object hashObject = Arrays.hashCode(new Object[]{value});
        return (int) hashObject;
    }

    @Override
    public final String toString() {

        o_2.a_2 toStringHelper = new o_2.a_2(this);
        toStringHelper.a(value, "token");
        return toStringHelper.toString();
    }
}
