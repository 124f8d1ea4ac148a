package n;

/** Stand-in for Kotlin's NoWhenBranchMatchedException under its shortened name. */
public class d extends kotlin.NoWhenBranchMatchedException {
}
