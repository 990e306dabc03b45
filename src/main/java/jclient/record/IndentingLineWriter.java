/*
 * LineWriter that appends each line to the given StringBuilder with a leading tab and a trailing
 * newline; for example "x" becomes "\tx\n".
 */
package jclient.record;

class IndentingLineWriter implements LineWriter {
    final StringBuilder builder;

    @Override
    public void writeLine(final String line) {
        this.builder.append("\t" + line + "\n");
    }

    IndentingLineWriter(final StringBuilder builder) {
        this.builder = builder;
    }
}
