/*
 * Holds one predicted boss attack as a mutable record: the tick it lands on, a side number and a
 * dodging flag, set through the constructor or the setters. In the tracking test, queued values at
 * tick 100 give (102, side 0, dodging) and (107, side 1).
 */
package pellaza.tasks;

public class ScheduledAttack {

  public int side;
  public int tick;
  public boolean dodging;


  public int getSide(){
    return this.side;
  }

  public void setDodging(boolean dodging){
    this.dodging = dodging;
  }

  public void setSide(int side){
    this.side = side;
  }

  public void setTick(int tick){
    this.tick = tick;
  }

  public int getTick(){
    return this.tick;
  }

  public ScheduledAttack(int tick, int side, boolean dodging){
    this.tick = tick;
    this.side = side;
    this.dodging = dodging;
  }

  public boolean isDodging(){
    return this.dodging;
  }

}
