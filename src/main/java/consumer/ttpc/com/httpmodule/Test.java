/*
 * Scratch program that interleaves a list of strings into one string and then takes them apart
 * again. create merges the running result with each next string, character by character. restore
 * works back from the last string: it pulls that string's characters out, prints them, then
 * recurses on the rest. The static length array p is filled in main and must exist before restore
 * runs.
 */
package consumer.ttpc.com.httpmodule;

import java.util.ArrayList;
import java.util.List;

public class Test {

    public static int p[];

    public static void main(String[] args) {
        String[] source = {
                "com.sample.http_core",
                "org.sample.consumer",
                "com.sample.consumerspeed",
                "com.sample.customer_calculator",
                "cn.sample.stock",
                "com.sample.bidding_hall",
                "com.sample.checker",

        };

        p = new int[source.length];
        for (int i = 0; i < source.length; i++) {
            p[i] = source[i].length();
            System.out.println(p[i]);
        }
        String first = source[0];
        String build = create(first, source, 1);
        System.out.println(build);
        // Prints the strings from last to first, ending with source[0].
        restore(build, source.length - 1);
    }

    public static void restore(String msg, int count) {
        if (count == 0) {
            System.out.println(msg);
            return;
        }

        // c is the length of the merged text before source[count] was added.
        int c = 0;
        for (int i = 0; i < count; i++) {
            c += p[i];
        }
        char results[] = new char[p[count]];
        int[] np = new int[p[count]];
        boolean check = false;
        // While both strings still have characters, source[count] sits at odd positions 1, 3, 5
        // and so on. Once the earlier text runs out at 2c-1, the rest follow one after another.
        // For example, c=2 and length 4 give positions 1, 3, 4, 5.
        for (int i = 0; i < np.length; i++) {
            if (check) {
                np[i] = np[i - 1] + 1;
            } else {
                np[i] = 2 * i + 1;
            }
            if (!check && np[i] == 2 * c - 1) {
                check = true;
            }

            results[i] = msg.charAt(np[i]);


        }
        char[] sources = new char[msg.length() - np.length];

        int ss = 0;
        for (int i = 0; i < msg.length(); i++) {
            boolean ex = false;
            for (int j = 0; j < np.length; j++) {
                if (i == np[j]) {
                    ex = true;
                    break;
                }
            }

            if (!ex) {
                sources[ss] = msg.charAt(i);
                ss++;
            }
        }
        System.out.println(new StringBuilder().append(results));

        restore(new StringBuilder().append(sources).toString(), count - 1);
    }


    public static String create(String first, String[] source, int pos) {
        if (pos == source.length) {
            return first;
        }

        char[] f = first.toCharArray();
        char[] s = source[pos].toCharArray();
        List<Character> all = new ArrayList<>();
        // Alternates one character from each string, then appends the tail of the longer one: "ab"
        // and "xyz" give "axbyz".
        for (int i = 0; i < f.length || i < s.length; i++) {
            if (i < f.length) {
                all.add(f[i]);
            }
            if (i < s.length) {
                all.add(s[i]);
            }
        }
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < all.size(); i++) {
            b.append(all.get(i));
        }
        return create(b.toString(), source, pos + 1);
    }

}
