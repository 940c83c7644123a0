package pool;

/**
 * Stand-in for androidx.constraintlayout.core.SolverVariable, an entry of the solver cache.
 */
public final class PoolEntry {
}
