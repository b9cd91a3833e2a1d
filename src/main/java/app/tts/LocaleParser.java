package app.tts;

import android.content.Context;

import java.util.ArrayList;
import java.util.Locale;

import strings.StringDecoder;

public final class LocaleParser
{

    public static final ArrayList supportedLanguages = new ArrayList();

    public static Locale parseLocale(Context context, String s)
    {
        Locale locale1 = null;
        if (!s.equals("")) {
            String[] as = s.split(StringDecoder.decode("", ""));
            if (as.length == 1)
                locale1 = new Locale(as[0]);
            else
            if (as.length > 1) {
                locale1 = new Locale(as[0], as[1]);
            } else {
                locale1 = context.getResources().getConfiguration().locale;
            }
        } else {
            locale1 = context.getResources().getConfiguration().locale;
        }
        if (locale1.getLanguage().equals(StringDecoder.decode("", ""))
                || locale1.getLanguage().equals(StringDecoder.decode("", ""))) {
            s = locale1.getLanguage() + StringDecoder.decode("", "") + locale1.getCountry();
        }
        else {
            s = locale1.getLanguage();
        }

        if (LocaleParser.supportedLanguages.isEmpty()) {
            return locale1;
        }
        if (LocaleParser.supportedLanguages.contains(s)) {
            return locale1;
        }

        locale1 = Locale.ENGLISH;
        return locale1;
    }

}
