package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = c:
 * typedef void (*PFNGLCOMBINERPARAMETERFNVPROC)(GLenum pname, GLfloat param)
 * }
 */
public class PFNGLCOMBINERPARAMETERFNVPROC {

    /**
     * Package-private, so no outside instances can be made. Only the static members below are
     * meant to be used.
     */
    PFNGLCOMBINERPARAMETERFNVPROC() {
        // Should not be called directly
    }

    /**
     * param is a C_FLOAT, so it travels as a Java float. Passing a double to invoke first requires
     * an explicit narrowing cast.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        obvator_h.C_INT,
        obvator_h.C_FLOAT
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
        // The stub lives only as long as the arena. Native code must not call the returned address
        // once the arena is closed.
        return Linker.nativeLinker()
                     .upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker()
                                                      .downcallHandle(DESC);

    /**
     * Invokes the function pointed to by {@code funcPtr}
     * with the provided arguments
     */
  public static void invoke(MemorySegment funcPtr,int pname, float param) {
    try {
      // invokeExact needs exactly (MemorySegment, int, float). A widened argument type fails at
      // call time and comes back wrapped.
      DOWN_MH.invokeExact(funcPtr, pname, param);
    } catch (Throwable ex$) {
      throw new AssertionError("should not reach here", ex$);
    }
  }

    public interface Function {
        void apply(int pname, float param);
    }

}
