/*
 * Plain data holder that Guardados fills from one cursor row and the list adapter reads; it has no
 * logic beyond its getters and setters.
 */
package py.com.bio.calcularbtu.entities;

/**
 * One row of the calculos_guardados table, as the saved calculations list shows it.
 */
public class GuardadosModel {

    private int id;
    private String titulo;
    private String fechaHora;
    /**
     * Kept as text because the table stores the formatted value, such as "9.000 BTU", rather than
     * a number.
     */
    private String btuCalculado;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitulo() {
        return titulo;
    }

    public void setTitulo(String titulo) {
        this.titulo = titulo;
    }

    public String getFechaHora() {
        return fechaHora;
    }

    public void setFechaHora(String fechaHora) {
        this.fechaHora = fechaHora;
    }

    public String getBtuCalculado() {
        return btuCalculado;
    }

    public void setBtuCalculado(String btuCalculado) {
        this.btuCalculado = btuCalculado;
    }
}
