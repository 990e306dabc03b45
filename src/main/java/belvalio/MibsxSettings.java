package belvalio;

import mivalia.DontObfuscate;

/**
 * Persisted settings of the MIBSX trading desk: trader, contra trader and company, sectors and
 * whether the intranet is used.
 */
public class MibsxSettings implements DontObfuscate {
    public String m_mibsxTrader;
    public String m_mibsxContraTrader;
    public String m_mibsxContraCompany;
    public String m_mibsxSector;
    public String m_mibsxFixedSector;
    public boolean m_intranet;
}
