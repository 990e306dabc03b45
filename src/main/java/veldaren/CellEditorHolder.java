/*
 * Holds a date cell editor and an active flag; stopEditing passes the stop request on to that
 * editor.
 */
package veldaren;

class CellEditorHolder {
    private JTSDateCellEditor editor;
    private boolean active = false; 
    
    public boolean isActive()                   { return active; }
    public void    setEditor(JTSDateCellEditor e)    { editor = e; }
    public void    setActive(boolean v)         { active = v; }
    
    public CellEditorHolder() {}
    
    /**
     * Returns without doing anything only when ControlState.level is zero and no editor has been
     * set; otherwise it calls stopCellEditing on the stored editor.
     */
    public void stopEditing() { if (ControlState.level == 0 && editor == null) return; editor.stopCellEditing(); }
}
