package jtable.basic;

/**
 * The rows a {@link BasicTable} shows, as the table model reads them.
 */
public interface BasicModel extends DataSource {
}
