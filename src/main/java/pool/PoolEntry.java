package pool;

/**
 * An entry of the solver cache, as androidx.constraintlayout.core.SolverVariable.
 */
public final class PoolEntry {
}
