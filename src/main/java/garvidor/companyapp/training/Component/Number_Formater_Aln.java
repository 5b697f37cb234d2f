package garvidor.companyapp.training.Component;

import java.text.DecimalFormat;

/**
 * Number texts for display: money with thousands separators, Persian digits.
 */
public class Number_Formater_Aln {

    /**
     * "1200000" gives "1,200,000"; a text that is not a number is returned as it is.
     */
    public String GetMoneyFormat(String amount) {
        try {
            return new DecimalFormat("#,###").format(Long.parseLong(amount));
        } catch (NumberFormatException e) {
            return amount;
        }
    }

    /**
     * Writes the digits 0-9 as Persian digits.
     */
    public String replaceEngToArb(String text) {
        StringBuilder out = new StringBuilder(text);
        for (int i = 0; i < out.length(); i++) {
            char c = out.charAt(i);
            if (c >= '0' && c <= '9') {
                out.setCharAt(i, (char) ('\u06F0' + (c - '0')));
            }
        }
        return out.toString();
    }
}
