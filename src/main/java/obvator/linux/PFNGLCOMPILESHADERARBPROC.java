package obvator.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang = c:
 * typedef void (*PFNGLCOMPILESHADERARBPROC)(GLuint shaderObj)
 * }
 */
public class PFNGLCOMPILESHADERARBPROC {

    /**
     * Package-private, so no outside instances can be made. The class only holds static helpers.
     */
    PFNGLCOMPILESHADERARBPROC() {
        // Should not be called directly
    }

    /**
     * The unsigned shaderObj maps to C_INT. Its 32 bits pass through unchanged, so large handles
     * read as negative in Java.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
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
        // The stub lives exactly as long as the arena. Native code must stop calling it before the
        // arena is closed.
        return Linker.nativeLinker()
                     .upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker()
                                                      .downcallHandle(DESC);

    /**
     * Invokes the function pointed to by {@code funcPtr}
     * with the provided arguments
     */
  public static void invoke(MemorySegment funcPtr,int shaderObj) {
    try {
      // invokeExact requires exactly (MemorySegment, int). Any Throwable thrown here is rethrown
      // as AssertionError.
      DOWN_MH.invokeExact(funcPtr, shaderObj);
    } catch (Throwable ex$) {
      throw new AssertionError("should not reach here", ex$);
    }
  }

    public interface Function {
        void apply(int shaderObj);
    }

}
