<?xml version="1.0" encoding="UTF-8"?>
<!-- STAND-IN (not the real one): the audit trail's style sheet that the stand-in's web side serves;
     it shows each message the session sent (FixConnection's audit file) with its time. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:template match="/AuditTrail">
    <html><head><title>Audit trail</title></head><body>
      <h2>Audit trail</h2>
      <table border="1">
        <tr><th>Time</th><th>Message</th></tr>
        <xsl:for-each select="Message">
          <tr><td><xsl:value-of select="@time"/></td><td><xsl:value-of select="."/></td></tr>
        </xsl:for-each>
      </table>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
