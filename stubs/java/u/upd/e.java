// Plain stand-in for Umeng's internal request type (obfuscated name u.upd.e).
package u.upd;

public class e {
}
