package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLTEXTUREBUFFERRANGEPROC {

    PFNGLTEXTUREBUFFERRANGEPROC() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(int texture, int internalformat, int buffer, long offset, long size);
    }

    /**
     * Three C_INT then two C_LONG, for texture, internalformat, buffer, offset, size. The two long
     * values depend on C long being 64 bits on this platform.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_LONG,
        glext_h.C_LONG
    );

    /**
     * The descriptor of this function pointer
     */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glext_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the stub is tied to the provided {@code arena}.
     *
     * @param fi an instance of the functional interface defining the upcall stub implementation
     * @param arena the arena which controls the stub lifetime
     * @return the upcall stub address
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // Each allocation adds a stub to arena. The stubs are freed only when that arena closes.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invoke the function pointer
     * @param funcPtr the function pointer to invoke
     */
    public static void invoke(MemorySegment funcPtr, int texture, int internalformat, int buffer, long offset, long size) {
        try {
            // The exact call type is (MemorySegment, int, int, int, long, long)void. invokeExact
            // applies no conversions, so every argument keeps its declared type.
            DOWN_MH.invokeExact(funcPtr, texture, internalformat, buffer, offset, size);
        } catch (Throwable ex$) {
            // Any failure, including a rejected NULL address, reaches callers as an AssertionError
            // rather than an Exception.
            throw new AssertionError("should not reach here", ex$);
        }
    }

}
