package bat.rmac.ir;

/** Named by the other modules only; this screen is not part of this code. */
public class act_editmaterial {
}
