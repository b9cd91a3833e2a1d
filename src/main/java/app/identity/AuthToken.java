package app.identity;

import com.google.android.gms.common.internal.Objects;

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
        return Objects.equal(value, other1.value);
    }

    @Override
    public final int hashCode() {

        Object hashObject = Arrays.hashCode(new Object[]{value});
        return (int) hashObject;
    }

    @Override
    public final String toString() {

        Objects.ToStringHelper toStringHelper = Objects.toStringHelper(this);
        toStringHelper.add("token", value);
        return toStringHelper.toString();
    }
}
