package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = c:
 * typedef void (*PFNGLCOLORP4UIPROC)(GLenum type, GLuint color)
 * }
 */
public class PFNGLCOLORP4UIPROC {

    /**
     * Package-private, so no outside instances can be made. The class is only a holder for static
     * helpers.
     */
    PFNGLCOLORP4UIPROC() {
        // Should not be called directly
    }

    /**
     * Both parameters map to C_INT, including the unsigned GLuint. Bits pass through unchanged, so
     * values above 2147483647 show up negative in Java.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_INT
    );

    /**
     * The function descriptor of this function pointer type
     */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = obvator_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub for a function pointer of this type
     *
     * @param fi the instance whose {@link Function#apply} method will be
     *            invoked when the returned upcall stub is called
     * @param arena the arena which controls the lifetime of the returned upcall stub
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // The returned segment is valid only until the arena closes. Native code that keeps the
        // pointer longer than that calls freed memory.
        return Linker.nativeLinker()
                     .upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker()
                                                      .downcallHandle(DESC);

    /**
     * Invokes the function pointed to by {@code funcPtr}
     * with the provided arguments
     */
  public static void invoke(MemorySegment funcPtr,int type, int color) {
    try {
      // invokeExact rejects any argument not typed exactly int. Passing a long or Integer here
      // throws, and the throw is wrapped below.
      DOWN_MH.invokeExact(funcPtr, type, color);
    } catch (Throwable ex$) {
      throw new AssertionError("should not reach here", ex$);
    }
  }

    public interface Function {
        void apply(int type, int color);
    }

}
