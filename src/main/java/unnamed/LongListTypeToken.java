/*
 * Gives Gson the generic type List<Long> for parsing JSON arrays of numbers.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class LongListTypeToken extends TypeToken<List<Long>> {
}
