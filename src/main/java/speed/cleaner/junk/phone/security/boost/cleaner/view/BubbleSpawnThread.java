/*
 * Feeds BubbleView's shared list from a background thread. Each pass pauses 0, 300 or 600 ms, then
 * builds one bubble at the bottom centre with a random size, speed and sideways drift, and appends
 * it. It repeats until the view's stopping flag is set.
 */
package speed.cleaner.junk.phone.security.boost.cleaner.view;

public final class BubbleSpawnThread extends Thread {
    final BubbleView view;
    final int size;
    public BubbleSpawnThread(BubbleView view, int size){
        this.view=view;
        this.size=size;
    }

    @Override
    public final void run() {
        do{
            try {
                Thread.sleep(view.random.nextInt(3)*300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            BubbleViewHolder holder = new BubbleViewHolder(view);
            int randomSize = 0;
            // With size 1440 the factor is 2, so sizes are even values from 2 to 58 and speeds
            // fall in [1, 10); zero sizes and speeds under 1 are redrawn.
            while (randomSize == 0)
                randomSize = (int) (view.random.nextInt(30) * (size/720d));
            float speed=0;
            while (speed < 1) {
                speed = view.random.nextFloat() * 5 * (size/720f);
            }
            holder.size=randomSize;
            holder.speed=speed;
            holder.x=view.width/2;
            holder.y=view.height;
            float random = 0;
            while (random == 0)
                random = view.random.nextFloat() - .5f;
            holder.drift=random*2;
            // Caps the list at 30; a bubble made while the list is full is dropped.
            if(view.bubbles.size()<30) {
                view.bubbles.add(holder);
            }
        }while (!view.stopping);
    }
}
