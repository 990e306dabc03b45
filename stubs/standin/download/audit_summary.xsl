<?xml version="1.0" encoding="UTF-8"?>
<!-- STAND-IN (not the real one): the condensed audit trail's style sheet that the stand-in's web side
     serves; it shows only the order messages the session sent (new, replace, cancel). -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="html"/>
  <xsl:template match="/AuditTrail">
    <html><head><title>Audit trail summary</title></head><body>
      <h2>Orders sent</h2>
      <table border="1">
        <tr><th>Time</th><th>Order message</th></tr>
        <xsl:for-each select="Message[starts-with(., '35=D|') or starts-with(., '35=G|') or starts-with(., '35=F|')]">
          <tr><td><xsl:value-of select="@time"/></td><td><xsl:value-of select="."/></td></tr>
        </xsl:for-each>
      </table>
    </body></html>
  </xsl:template>
</xsl:stylesheet>
