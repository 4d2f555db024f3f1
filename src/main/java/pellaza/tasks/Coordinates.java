package pellaza.tasks;

public class Coordinates {

  public int x;
  public int w;
  public boolean enabled;


  public int getX(){
    return this.x;
  }

  public void setEnabled(boolean enabled){
    this.enabled = enabled;
  }

  public void setX(int x){
    this.x = x;
  }

  public void setW(int w){
    this.w = w;
  }

  public int getW(){
    return this.w;
  }

  public Coordinates(int w, int x, boolean enabled){
    this.w = w;
    this.x = x;
    this.enabled = enabled;
  }

  public boolean isEnabled(){
    return this.enabled;
  }

}
