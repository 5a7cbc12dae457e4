/*
 * SelectScope extension that nests the clause and clause-builder interfaces.
 */
package unnamed

public interface SelectBuilderBase<R> : SelectScope<R>
{
    public interface SelectClause<Q>

    public interface SelectClauseBuilder<Q> : SelectClause<Q>, SelectBuilder<Q>
}
